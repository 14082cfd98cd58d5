// Stand-in for Minecraft's client singleton: level, player, font, current screen, client tick.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public LocalPlayer player;
    public final Font font = new Font();
    public Screen screen;
    public boolean paused;

    public static Minecraft getInstance() { return INSTANCE; }

    public boolean isPaused() { return paused; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // The screen always gets a fixed 320 by 240 size here, whereas Minecraft uses the window's
        // scaled size.
        if (screen != null) screen.init(320, 240);
    }

    public void tick() {
        if (player != null && !paused) player.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
