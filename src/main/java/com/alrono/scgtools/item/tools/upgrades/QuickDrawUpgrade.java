/*
 * Gives weapons carrying this upgrade a main-hand attack speed bonus that grows with the tool's
 * tier, added whenever the item attribute modifier event reaches applyAttributes.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.utility.enums.ToolTier;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

public class QuickDrawUpgrade extends ToolUpgrade implements AttributeUpgrade {
    private static final Identifier MODIFIER_ID = Identifier.fromNamespaceAndPath("scgtools", "quick_draw");
    private static final double BONUS_PER_TIER = 0.05;

    public QuickDrawUpgrade(ToolTier minTier, String displayName, TagKey<Item> applicableTo) {
        super(minTier, displayName, applicableTo);
    }

    @Override
    public void applyAttributes(ItemStack tool, ItemAttributeModifierEvent event) {
        ToolTier tier = tool.get(ModDataComponents.TOOL_TIER.get());
        // A stack without a tier component gets no modifier at all.
        if (tier == null) return;
        // The bonus is 0.05 per tier step counted from id plus one: an id of 0 gives 0.05, an id
        // of 3 gives 0.20. ADD_MULTIPLIED_BASE turns that into a 5% or 20% increase of base attack
        // speed.
        double bonus = BONUS_PER_TIER * (tier.getId() + 1);
        event.addModifier(
                Attributes.ATTACK_SPEED,
                new AttributeModifier(MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                EquipmentSlotGroup.MAINHAND
        );
    }
}
