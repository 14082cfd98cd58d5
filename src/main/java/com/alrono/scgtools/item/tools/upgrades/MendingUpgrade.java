/*
 * Mending upgrade type; it only forwards its tier, name and item tag to the base class and adds no
 * behaviour.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.utility.enums.ToolTier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class MendingUpgrade extends ToolUpgrade {
    public MendingUpgrade(ToolTier minTier, String displayName, TagKey<Item> applicableTo) {
        super(minTier, displayName, applicableTo);
    }
}
