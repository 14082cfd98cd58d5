// Stand-in for Minecraft's GUI draw context: records every text and blit for readers of the screen.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public record Drawn(String kind, String text, Identifier texture, int x, int y, int width, int height, int color) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        String s = text.getString();
        drawn.add(new Drawn("text", s, null, x, y, font.width(s), font.lineHeight, color));
    }

    public void centeredText(Font font, String text, int centerX, int y, int color) {
        int w = font.width(text);
        drawn.add(new Drawn("text", text, null, centerX - w / 2, y, w, font.lineHeight, color));
    }

    /**
     * Keeps only position and size, ignoring pipeline, u, v and texture size, which the game uses
     * to draw.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        drawn.add(new Drawn("blit", null, texture, x, y, w, h, -1));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h) {
        drawn.add(new Drawn("sprite", null, sprite, x, y, w, h, -1));
    }
}
