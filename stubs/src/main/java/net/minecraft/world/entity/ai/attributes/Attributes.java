// Stand-in for Minecraft's vanilla attributes, registered in BuiltInRegistries.ATTRIBUTE.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.7);

    private static Holder<Attribute> register(String name, double base) {
        return BuiltInRegistries.ATTRIBUTE.wrapAsHolder(
                Registry.register(BuiltInRegistries.ATTRIBUTE, name, new Attribute(base)));
    }
}
