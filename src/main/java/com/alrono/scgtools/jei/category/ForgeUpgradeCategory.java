package com.alrono.scgtools.jei.category;

import com.alrono.scgtools.forge.operation.ForgeOperation;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.jei.ForgeStacks;
import com.alrono.scgtools.jei.display.ForgeUpgradeDisplay;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The upgrade page: the upgrade's name as a header, materials in the three-row
 * block, every applicable tool at each eligible tier cycling in the input slot and
 * the upgraded tool in the result slot. The two slots are focus-linked, and the
 * output follows the displayed input.
 */
public class ForgeUpgradeCategory extends AbstractForgeCategory<ForgeUpgradeDisplay> {
  /** Height of the header above the forge crop. */
  private static final int TITLE_HEIGHT = 13;

  public static final IRecipeType<ForgeUpgradeDisplay> TYPE =
      IRecipeType.create("scgtools", "forge_upgrades", ForgeUpgradeDisplay.class);

  public ForgeUpgradeCategory(IGuiHelper helper) {
    super(
        TYPE,
        Component.translatable("gui.scgtools.jei.forge_upgrades"),
        helper.createDrawableItemLike(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE),
        helper,
        TITLE_HEIGHT
    );
  }

  @Override
  public void setRecipe(IRecipeLayoutBuilder builder, ForgeUpgradeDisplay display, IFocusGroup focuses) {
    addMaterialSlots(builder, display.materials());

    ToolUpgrade upgrade = display.upgrade();
    // Every tool the upgrade applies to, from its minimum tier up.
    List<ItemStack> inputs =
        ForgeStacks.toolsFromTier(upgrade.getApplicableTo(), upgrade.getMinTier());
    List<ItemStack> outputs = ForgeStacks.applyOperation(inputs, operation(display));

    IRecipeSlotBuilder input = addMainInputSlot(builder).setSlotName(INPUT_SLOT).addItemStacks(inputs);
    IRecipeSlotBuilder output = addMainOutputSlot(builder).setSlotName(OUTPUT_SLOT).addItemStacks(outputs);
    builder.createFocusLink(input, output);
  }

  @Override
  public void onDisplayedIngredientsUpdate(
      ForgeUpgradeDisplay display,
      List<IRecipeSlotDrawable> slots,
      IFocusGroup focuses
  ) {
    syncOutput(slots, operation(display));
  }

  @Override
  public void draw(ForgeUpgradeDisplay display, IRecipeSlotsView slotsView, GuiGraphicsExtractor graphics, double mx, double my) {
    // The upgrade's display name is a plain string, shown untranslated
    drawHeader(
        graphics,
        Component.literal(display.upgrade().getDisplayName()).withStyle(ChatFormatting.UNDERLINE)
    );
    drawForge(graphics, display.xpCost());
  }

  @Override
  public Identifier getIdentifier(ForgeUpgradeDisplay display) {
    return display.id();
  }

  private static ForgeOperation operation(ForgeUpgradeDisplay display) {
    return display.holder().value().getOperation();
  }
}
