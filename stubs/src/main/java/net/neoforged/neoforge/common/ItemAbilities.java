// Stand-in for NeoForge's vanilla item abilities.
package net.neoforged.neoforge.common;

/**
 * Only three of NeoForge's item abilities exist in this stub.
 */
public final class ItemAbilities {
    public static final ItemAbility AXE_STRIP = new ItemAbility("axe_strip");
    public static final ItemAbility HOE_TILL = new ItemAbility("hoe_till");
    public static final ItemAbility SHOVEL_FLATTEN = new ItemAbility("shovel_flatten");
}
