/*
 * Holds the shared per-stack progression for evolving tools, keeping tier, level, XP and the
 * upgrade list in data components on the ItemStack. applyTier writes every tier-dependent
 * component and finishes with recalculateMaxDamage. addXp calls recalculateMaxDamage again
 * whenever a level is gained, so durability grows with level. Implementors supply the mineable tag
 * and base attack values, and they route their vanilla overrides through these helpers for
 * depletion, damage capping, enchantment and damage-source filtering, and tooltips.
 */
package com.alrono.scgtools.item.tools;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.components.ToolLevelData;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.utility.enums.ToolTier;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.level.block.Block;

public interface EvolvingTool {

    TagKey<Block> getMineableTag();

    float getBaseAttackDamage();

    float getBaseAttackSpeed();

    /**
     * The cost grows linearly: leaving level 0 takes 100 XP, and leaving level 3 takes 400.
     */
    default int xpForNextLevel(int level) {
        return 100 * (level + 1);
    }

    default void applyTier(ItemStack stack, ToolTier tier, HolderLookup.Provider lookup) {
        ToolMaterial mat = tier.getMaterial();
        HolderGetter<Block> blocks = lookup.lookupOrThrow(Registries.BLOCK);
        HolderGetter<Item> items = lookup.lookupOrThrow(Registries.ITEM);
        // Each set replaces the component outright, so applying a new tier overwrites the previous
        // tier's values rather than merging with them.
        stack.set(DataComponents.TOOL, buildTool(mat, blocks));
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(
                        Item.BASE_ATTACK_DAMAGE_ID,
                        getBaseAttackDamage() + mat.attackDamageBonus(),
                        AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(
                        Item.BASE_ATTACK_SPEED_ID,
                        getBaseAttackSpeed(),
                        AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build());
        stack.set(DataComponents.ENCHANTABLE, new Enchantable(mat.enchantmentValue()));
        stack.set(DataComponents.REPAIRABLE, new Repairable(items.getOrThrow(mat.repairItems())));
        stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(
                List.of(), List.of(), List.of(tier.getSerializedName()), List.of()));
        stack.set(DataComponents.RARITY, tier.getRarity());
        stack.set(ModDataComponents.TOOL_TIER.get(), tier);
        // This call must come last because it reads TOOL_TIER, which is only set on the line
        // above.
        recalculateMaxDamage(stack);
    }

    default Tool buildTool(ToolMaterial mat, HolderGetter<Block> blocks) {
        // The deny-drops rule comes first and carries no speed. Blocks in the material's incorrect
        // tag therefore never drop, even when they are also mineable, while their mining speed
        // still comes from the second rule.
        return new Tool(
                List.of(Tool.Rule.deniesDrops(blocks.getOrThrow(mat.incorrectBlocksForDrops())),
                        Tool.Rule.minesAndDrops(blocks.getOrThrow(getMineableTag()), mat.speed())),
                1.0F, 1, true);
    }

    default void recalculateMaxDamage(ItemStack stack) {
        ToolTier tier = stack.get(ModDataComponents.TOOL_TIER.get());
        ToolLevelData level = stack.get(ModDataComponents.TOOL_LEVEL.get());
        if (tier == null || level == null) return;
        // Unbreakable tiers remove both components, so the stack is no longer damageable and
        // isDepleted reports false.
        if (tier.isUnbreakable()) {
            stack.remove(DataComponents.MAX_DAMAGE);
            stack.remove(DataComponents.DAMAGE);
            return;
        }
        // Restores a zero damage value if an earlier unbreakable tier removed it; otherwise
        // existing wear is kept.
        if (!stack.has(DataComponents.DAMAGE)) {
            stack.set(DataComponents.DAMAGE, 0);
        }
        // Example: durability 250, multiplier 2 and level 3 give 250 + 50*2*3 = 550.
        int maxDamage = tier.getMaterial().durability()
                + (50 * tier.getDurabilityMultiplier() * level.level());
        stack.set(DataComponents.MAX_DAMAGE, maxDamage);
    }

    default void addXp(ItemStack stack, int amount) {
        ToolLevelData data = stack.get(ModDataComponents.TOOL_LEVEL.get());
        if (data == null) return;
        if (data.level() >= ToolLevelData.MAX_LEVEL) return;

        int newLevel = data.level();
        int newXp = data.xp() + amount;

        // Surplus XP carries through as many levels as it covers. For example, level 1 with 150 XP
        // gaining 100 has 250; it pays 200 to reach level 2 and stops with 50 XP, because level 2
        // needs 300.
        while (newLevel < ToolLevelData.MAX_LEVEL && newXp >= xpForNextLevel(newLevel)) {
            newXp -= xpForNextLevel(newLevel);
            newLevel++;
        }

        // Reaching the cap discards any leftover XP, and the guard above ignores all later gains.
        if (newLevel >= ToolLevelData.MAX_LEVEL) newXp = 0;
        stack.set(ModDataComponents.TOOL_LEVEL.get(), new ToolLevelData(newLevel, newXp));
        // Current damage is kept while the maximum changes, so a depleted stack whose maximum
        // grows on level-up can stop being depleted.
        if (newLevel != data.level()) recalculateMaxDamage(stack);
    }

    default void evolvingTooltip(ItemStack stack, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        ToolTier tier = stack.get(ModDataComponents.TOOL_TIER.get());
        ToolLevelData level = stack.get(ModDataComponents.TOOL_LEVEL.get());
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());

        if (tier != null) builder.accept(Component.literal("Tier: " + tier.getDisplayName()));
        if (level != null) {
            // The check uses equality, so the MAX label appears only at exactly the cap.
            if (level.level() == ToolLevelData.MAX_LEVEL) {
                builder.accept(Component.literal("Lv: " + level.level() + " (MAX)"));
            } else {
                builder.accept(Component.literal(
                        "Lv: " + level.level() + " (XP: " + level.xp() + "/" + xpForNextLevel(level.level()) + ")"));
            }
        }
        if (level != null && upgrades != null) {
            // Shows used versus available upgrade slots; holding shift also lists each installed
            // upgrade by name.
            builder.accept(Component.literal("Slots: " + upgrades.size() + "/" + level.slotCount()));
            if (tooltipFlag.hasShiftDown()) {
                for (ToolUpgrade upgrade : upgrades) {
                    builder.accept(Component.literal("- " + upgrade.getDisplayName()));
                }
            }
        }
    }

    // Caps damage at the maximum so the tool ends up depleted instead of breaking.
    default int getDamageItem(ItemStack stack, int amount) {
        int max = stack.getMaxDamage();
        int current = stack.getDamageValue();
        // Example: max 100, current 95 and amount 10 set damage to 100 and return 0, so the caller
        // applies nothing further.
        if (current + amount >= max) {
            stack.setDamageValue(max);
            return 0;
        }
        return amount;
    }

    default boolean enchantmentBlocked(Holder<Enchantment> enchantment) {
        return enchantment.is(Enchantments.MENDING);
    }

    default boolean tierAllowsDamage(ItemStack stack, DamageSource source) {
        ToolTier tier = stack.get(ModDataComponents.TOOL_TIER.get());
        // Damage-resistant tiers ignore fire and explosion sources; every other source and tier
        // defers to the item's normal rule.
        if (tier != null && tier.isDamageResistant()) {
            return !source.is(DamageTypeTags.IS_FIRE) && !source.is(DamageTypeTags.IS_EXPLOSION);
        }
        return true;
    }

    default void handleCycleKey(ServerPlayer player, ItemStack stack) {}

    default boolean isDepleted(ItemStack stack) {
        // A stack is depleted when it is damageable and its damage has reached the maximum, which
        // is the state getDamageItem pins it into.
        return stack.isDamageableItem() && stack.getDamageValue() >= stack.getMaxDamage();
    }
}
