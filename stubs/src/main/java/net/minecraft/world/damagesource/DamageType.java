// Stand-in for Minecraft's damage type (its tags live on DamageSource here).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
