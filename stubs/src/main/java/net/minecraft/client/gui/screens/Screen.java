// Stand-in for Minecraft's screen: window size, font and a draw pass.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Font font = Minecraft.getInstance().font;
    public int width;
    public int height;

    /**
     * The title is dropped here, whereas Minecraft's screen keeps it and returns it from getTitle.
     */
    protected Screen(Component title) {}

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void extract(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);
}
