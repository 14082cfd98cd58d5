/*
 * Lets each attribute-granting upgrade stored on an item stack add its own attribute modifiers
 * when the game asks for that stack's modifiers. Stacks with no upgrade list or an empty one are
 * left as they are, and upgrades of other kinds in the list are skipped.
 */
package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.upgrades.AttributeUpgrade;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

@EventBusSubscriber(modid = "scgtools")
public class ModAttributeEvents {

    @SubscribeEvent
    public static void onItemAttribute(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        // The upgrade list is a data component, so get returns null on stacks that never had one
        // set.
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null || upgrades.isEmpty()) return;

        for (ToolUpgrade upgrade : upgrades) {
            if (upgrade instanceof AttributeUpgrade attrUpgrade) {
                attrUpgrade.applyAttributes(stack, event);
            }
        }
    }
}
