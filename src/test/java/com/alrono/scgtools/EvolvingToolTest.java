/*
 * Checks how tiered tools grow and wear. It covers which actions add XP to the TOOL_LEVEL
 * component, how levels raise max damage and slots up to a cap, and what the tooltip prints. It
 * also covers how a depleted tool stops working while staying in hand, and what each tier decides
 * about damage, durability and enchantments. Each test builds stacks with the inherited helpers,
 * holds them, and drives ordinary game actions on its own area, so the kept stack is the one the
 * game changes.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.components.ToolLevelData;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.utility.enums.ToolTier;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class EvolvingToolTest extends GameTest {
    /**
     * Reads only the xp field of TOOL_LEVEL, so the stack must already carry that component.
     */
    private static int xp(ItemStack stack) {
        return stack.get(ModDataComponents.TOOL_LEVEL.get()).xp();
    }

    @Test
    void toolsGainXpFromCorrectBlocksTillingAndKills() {
        ItemStack pickaxe = hold(tool(ModItems.PICKAXE, ToolTier.FLINT));
        set(area, Blocks.STONE);
        set(area.offset(1, 0, 0), Blocks.DIRT);
        // Stone suits the pickaxe and dirt does not: the asserts expect 1 XP from the two breaks
        // but 2 points of damage, one per broken block.
        player.gameMode.destroyBlock(area);
        player.gameMode.destroyBlock(area.offset(1, 0, 0));
        assertEquals(Blocks.AIR, block(area));
        assertEquals(1, xp(pickaxe));
        assertEquals(2, pickaxe.getDamageValue());

        ItemStack hoe = hold(tool(ModItems.HOE, ToolTier.FLINT));
        set(area.below(), Blocks.DIRT);
        // Tilling the dirt into farmland is worth exactly 1 XP to the hoe.
        player.useItemOn(area.below(), Direction.UP, InteractionHand.MAIN_HAND);
        assertEquals(Blocks.FARMLAND, block(area.below()));
        assertEquals(1, xp(hoe));

        ItemStack sword = hold(tool(ModItems.SWORD, ToolTier.FLINT));
        Zombie zombie = new Zombie(level);
        while (!zombie.isDeadOrDying()) player.attack(zombie);
        assertEquals(5, xp(sword));
    }

    @Test
    void levelsRaiseMaxDamageAndSlotsUpToTheCap() {
        ItemStack axe = tool(ModItems.AXE, ToolTier.IRON);
        EvolvingTool tool = (EvolvingTool) axe.getItem();
        // 250 XP on an iron axe ends at level 1 with 150 left, so reaching level 1 costs 100, the
        // 0/100 the tooltip shows. Max damage rises from the iron base of 250 to 350.
        tool.addXp(axe, 250);
        assertEquals(new ToolLevelData(1, 150), axe.get(ModDataComponents.TOOL_LEVEL.get()));
        assertEquals(250 + 50 * 2, axe.getMaxDamage());
        // Far more XP than needed stops at level 10 with XP reset to 0 rather than kept as a
        // remainder.
        tool.addXp(axe, 100_000);
        ToolLevelData max = axe.get(ModDataComponents.TOOL_LEVEL.get());
        assertEquals(new ToolLevelData(10, 0), max);
        // Slots by level: 3 at level 0, 4 at level 5, 5 at the level 10 cap.
        assertEquals(5, max.slotCount());
        assertEquals(3, ToolLevelData.INITIAL.slotCount());
        assertEquals(4, new ToolLevelData(5, 0).slotCount());
    }

    @Test
    void tooltipShowsTierLevelSlotsModeAndUpgradeNamesWithShift() {
        ItemStack pickaxe = upgraded(tool(ModItems.PICKAXE, ToolTier.DIAMOND), ModUpgrades.HAMMER, ModUpgrades.VEIN_MINE);
        // subList(1, 5) skips the first tooltip line and takes the next four. Two upgrades on a
        // level 0 tool read as Slots: 2/3.
        List<String> lines = pickaxe.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertEquals(List.of("Tier: Diamond", "Lv: 0 (XP: 0/100)", "Slots: 2/3", "Mode: Normal"), lines.subList(1, 5));
        // With the second Default flag set, the tooltip also lists each applied upgrade as "-
        // Name".
        List<String> shifted = pickaxe.getTooltipLines(Item.TooltipContext.EMPTY, player, new TooltipFlag.Default(false, true))
                .stream().map(Component::getString).toList();
        assertTrue(shifted.containsAll(List.of("- Hammer", "- Vein Mine")));
    }

    @Test
    void depletedToolStopsWorkingInsteadOfBreaking() {
        ItemStack pickaxe = hold(tool(ModItems.PICKAXE, ToolTier.IRON));
        // One point short of the maximum, a further 5 damage leaves the count at 1 and the damage
        // stopped at exactly the maximum.
        pickaxe.setDamageValue(pickaxe.getMaxDamage() - 1);
        pickaxe.hurtAndBreak(5, player, EquipmentSlot.MAINHAND);
        assertEquals(1, pickaxe.getCount());
        assertEquals(pickaxe.getMaxDamage(), pickaxe.getDamageValue());
        // A depleted pickaxe mines at speed 1.0 and is not the right tool, so the break below
        // yields no XP and no item entity at the position.
        assertEquals(1.0F, pickaxe.getDestroySpeed(Blocks.STONE.defaultBlockState()));
        assertFalse(pickaxe.isCorrectToolForDrops(Blocks.STONE.defaultBlockState()));
        set(area, Blocks.STONE);
        player.gameMode.destroyBlock(area);
        assertEquals(0, xp(pickaxe));
        assertTrue(level.entities.stream().noneMatch(e -> e instanceof net.minecraft.world.entity.ItemEntity item
                && item.blockPosition().equals(area)));

        ItemStack sword = hold(upgraded(tool(ModItems.SWORD, ToolTier.DIAMOND), ModUpgrades.TELEPORT));
        // A depleted TELEPORT sword does nothing on use even with an ender pearl in slot 1, so z
        // is unchanged.
        sword.setDamageValue(sword.getMaxDamage());
        player.getInventory().setItem(1, new ItemStack(Items.ENDER_PEARL));
        double z = player.getZ();
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(z, player.getZ());
    }

    @Test
    void tiersDecideDamageImmunityAndDurabilityAndMendingIsRefused() {
        DamageSource fire = new DamageSource(Set.of(DamageTypeTags.IS_FIRE), null);
        DamageSource explosion = new DamageSource(Set.of(DamageTypeTags.IS_EXPLOSION), null);
        ItemStack netherite = tool(ModItems.SHOVEL, ToolTier.NETHERITE);
        // Netherite resists fire and explosions, while a diamond tool of the same kind still takes
        // fire damage.
        assertFalse(netherite.canBeHurtBy(fire));
        assertFalse(netherite.canBeHurtBy(explosion));
        assertTrue(tool(ModItems.SHOVEL, ToolTier.DIAMOND).canBeHurtBy(fire));
        ItemStack draconic = tool(ModItems.SWORD, ToolTier.DRACONIC);
        // Draconic tools have no durability and so never count as depleted.
        assertFalse(draconic.isDamageableItem());
        assertFalse(((EvolvingTool) draconic.getItem()).isDepleted(draconic));
        Item sword = ModItems.SWORD.get();
        // Mending is refused on a draconic sword while Sharpness is still accepted.
        assertFalse(sword.supportsEnchantment(draconic, BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.MENDING)));
        assertTrue(sword.supportsEnchantment(draconic, BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.SHARPNESS)));
    }
}
