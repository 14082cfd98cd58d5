// Stand-in for Minecraft's vanilla sound event constants (the ones used).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent SHOVEL_FLATTEN = of("item.shovel.flatten");
    public static final SoundEvent HOE_TILL = of("item.hoe.till");
    public static final SoundEvent AXE_STRIP = of("item.axe.strip");
    public static final SoundEvent PLAYER_TELEPORT = of("entity.player.teleport");

    private static SoundEvent of(String path) { return new SoundEvent(Identifier.withDefaultNamespace(path)); }
}
