// Stand-in for Minecraft's vanilla particle types (the ones used).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public record Simple(String name) implements ParticleOptions {}

    public static final Simple PORTAL = new Simple("portal");
}
