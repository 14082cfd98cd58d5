/*
 * An upgrade with no behaviour of its own. It only passes tier, display name and applicable-item
 * tag to ToolUpgrade.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.utility.enums.ToolTier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class EnchantmentUpgrade extends ToolUpgrade {
    public EnchantmentUpgrade(ToolTier min_tier,
                              String display_name,
                              TagKey<Item> applicable_to) {
        super(min_tier, display_name, applicable_to);
    }
}
