/*
 * Contract for upgrades that add attribute modifiers to a tool through the given event.
 */
package com.alrono.scgtools.item.tools.upgrades;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

public interface AttributeUpgrade {
    void applyAttributes(ItemStack stack, ItemAttributeModifierEvent event);
}
