/*
 * Draws the client screen for the forge menu: the background texture centred in the window, an
 * error sprite when validation fails, and above the slots either the validation message or the XP
 * cost. Its state is read from the ForgeMenu accessors getValidation, getXpCost and canAffordXp on
 * each draw call. The screen keeps nothing of its own beyond layout constants.
 */
package com.alrono.scgtools.forge;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class ForgeScreen extends AbstractContainerScreen<ForgeMenu> {

    /**
     * Read as a 256 by 256 sheet from its top-left corner, and only the imageWidth by imageHeight
     * region is drawn.
     */
    public static final Identifier TEXTURE =
        Identifier.fromNamespaceAndPath("scgtools", "textures/gui/forge.png");

    // Vanilla smithing error icon
    private static final Identifier ERROR_SPRITE =
        Identifier.withDefaultNamespace("container/smithing/error");

    // XP cost label position
    private static final int ARROW_CENTER_X = 120;
    /**
     * Relative to the GUI's top-left corner, the same space the inventory label coordinates use.
     */
    private static final int XP_LABEL_Y     = 20;

    // Color palette
    private static final int XP_ENOUGH   = 0xFF80FF20;  // bright green
    /**
     * Also the colour of the validation message.
     */
    private static final int XP_MISSING  = 0xFFFF6060;  // red

    // Error icon position and size
    private static final int ERROR_ICON_X = 106;
    /**
     * Added to the background's top-left corner computed in extractBackground.
     */
    private static final int ERROR_ICON_Y = 28;
    private static final int ERROR_ICON_WIDTH  = 28;
    private static final int ERROR_ICON_HEIGHT = 21;

    // Validation message, right-aligned at MESSAGE_RIGHT
    private static final int MESSAGE_RIGHT = 168;
    /**
     * Text ends at x = 168, so a message 40 pixels wide starts at 128.
     */
    private static final int MESSAGE_Y     = 72;

    public ForgeScreen(ForgeMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics,
                                  int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        // Integer division centres the image: a 176-wide image in a 400-wide window gives x = (400
        // - 176) / 2 = 112.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        graphics.blit(RenderPipelines.GUI_TEXTURED,
            TEXTURE, x, y,
            0.0f, 0.0f,
            this.imageWidth, this.imageHeight,
            256, 256);

        // Error icon — shown whenever the menu's validation result is not OK.
        if (!this.menu.getValidation().isOk()) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                ERROR_SPRITE,
                x + ERROR_ICON_X, y + ERROR_ICON_Y,
                ERROR_ICON_WIDTH, ERROR_ICON_HEIGHT);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics,
                                 int mouseX, int mouseY) {
        // Standard inventory label
        graphics.text(this.font, this.playerInventoryTitle,
            this.inventoryLabelX, this.inventoryLabelY, 0xFF404040, false);

        // Show the validation message if there is one, otherwise the XP cost
        // (green if affordable, red if not).
        var validation = this.menu.getValidation();
        var message = validation.getMessage();
        // A non-null message takes priority, so a rejected input shows its reason and no cost.
        if (message != null) {
            graphics.text(this.font, message,
                    MESSAGE_RIGHT - this.font.width(message), MESSAGE_Y, XP_MISSING, false);
        } else {
            int cost = this.menu.getXpCost();
            // Costs of zero or below draw no label.
            if (cost <= 0) return;
            // canAffordXp picks green when the player can pay and red otherwise.
            graphics.centeredText(this.font, String.valueOf(cost),
                    ARROW_CENTER_X, XP_LABEL_Y,
                    this.menu.canAffordXp() ? XP_ENOUGH : XP_MISSING);
        }
    }
}
