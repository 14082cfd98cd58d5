// Stand-in for Minecraft's experience orb: a value that a touching player picks up (PlayerXpEvent.PickupXp).
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;

public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level);
        width = height = 0.5F;
        setPos(x, y, z);
        this.value = value;
    }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }

    public void playerTouch(Player player) {
        if (level.isClientSide() || isRemoved()) return;
        if (NeoForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(player, this)).isCanceled()) return;
        // Adds the whole value at once, with no pickup delay or Mending repair as in Minecraft.
        if (value > 0) player.giveExperiencePoints(value);
        discard();
    }
}
