// Stand-in for Minecraft's equipment slot group: which slots an attribute modifier applies in.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import java.util.Locale;

public enum EquipmentSlotGroup {
    ANY, MAINHAND;

    public static final Codec<EquipmentSlotGroup> CODEC =
            Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), g -> g.name().toLowerCase(Locale.ROOT));

    public boolean test(EquipmentSlot slot) {
        return this == ANY || slot == EquipmentSlot.MAINHAND;
    }
}
