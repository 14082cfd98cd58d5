/*
 * Drives the forge block the way a player does. It places it from its item, opens it to get both
 * the client ForgeScreen and the server ForgeMenu, fills the input slots and MAIN_SLOT, and reads
 * the preview that appears in OUTPUT_SLOT. Taking that preview through takeFromSlot consumes
 * inputs and XP, and drawScreen records what the screen draws so costs and reasons can be checked
 * as text. The last test copies the block entity through save and load and then breaks the block
 * to see what drops.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.forge.ForgeBlockEntity;
import com.alrono.scgtools.forge.ForgeMenu;
import com.alrono.scgtools.forge.ForgeScreen;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.utility.enums.ToolTier;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

class ForgeTest extends GameTest {
    /** Places the forge from its item on the test's ground and uses it, as a player would. */
    private ForgeMenu openForge() {
        // Using the forge item on the top face of the ground places the block in the area. The
        // hand is then emptied, so the second use is a plain interaction with the placed block.
        hold(new ItemStack(ModItems.FORGE_ITEM.get()));
        player.useItemOn(area.below(), Direction.UP, InteractionHand.MAIN_HAND);
        assertEquals(ModBlocks.FORGE.get(), block(area));
        hold(ItemStack.EMPTY);
        player.useItemOn(area, Direction.NORTH, InteractionHand.MAIN_HAND);
        // Both sides must switch: the client shows ForgeScreen and the server player's
        // containerMenu is a ForgeMenu.
        assertInstanceOf(ForgeScreen.class, Minecraft.getInstance().screen);
        return assertInstanceOf(ForgeMenu.class, player.containerMenu);
    }

    private static List<GuiGraphicsExtractor.Drawn> drawScreen(ForgeMenu menu) {
        // broadcastChanges sends the current menu state to the client before the screen draws.
        // Without it, the drawn cost could reflect stale slots.
        menu.broadcastChanges();
        // The extractor keeps every draw call in drawn, so callers can search drawn text and
        // colours.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        ((ForgeScreen) Minecraft.getInstance().screen).extract(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    private static ItemStack mendingBook() {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        // Stores Mending 1 as a stored enchantment on a book rather than as an item enchantment.
        ItemEnchantments.Mutable enchants = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchants.set(BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.MENDING), 1);
        book.set(DataComponents.STORED_ENCHANTMENTS, enchants.toImmutable());
        return book;
    }

    @Test
    void tierUpPreviewIsTakenByConsumingTheInputs() {
        ForgeMenu menu = openForge();
        // 4 iron ingots plus a flint pickaxe show an iron pickaxe preview before anything is
        // consumed.
        menu.getSlot(0).set(new ItemStack(Items.IRON_INGOT, 4));
        menu.getSlot(ForgeBlockEntity.MAIN_SLOT).set(tool(ModItems.PICKAXE, ToolTier.FLINT));
        ItemStack preview = menu.getSlot(ForgeBlockEntity.OUTPUT_SLOT).getItem();
        assertEquals(ToolTier.IRON, preview.get(ModDataComponents.TOOL_TIER.get()));

        // Taking the preview uses 3 of the 4 ingots, leaving 1. It also takes the main tool and
        // empties the output.
        ItemStack taken = menu.takeFromSlot(ForgeBlockEntity.OUTPUT_SLOT, player);
        assertEquals(ToolTier.IRON, taken.get(ModDataComponents.TOOL_TIER.get()));
        assertEquals(1, menu.getSlot(0).getItem().getCount());
        assertTrue(menu.getSlot(ForgeBlockEntity.MAIN_SLOT).getItem().isEmpty());
        assertTrue(menu.getSlot(ForgeBlockEntity.OUTPUT_SLOT).getItem().isEmpty());
    }

    @Test
    void screenShowsTheXpCostInTheColourOfWhatThePlayerCanPay() {
        ForgeMenu menu = openForge();
        // Mending book plus diamond previews a mending gem. The player has 0 XP after the reset,
        // so the cost 30 is drawn in 0xFFFF6060 and taking returns nothing.
        menu.getSlot(0).set(mendingBook());
        menu.getSlot(ForgeBlockEntity.MAIN_SLOT).set(new ItemStack(Items.DIAMOND));
        assertEquals(ModItems.MENDING_GEM.get(), menu.getSlot(ForgeBlockEntity.OUTPUT_SLOT).getItem().getItem());
        assertTrue(drawScreen(menu).stream().anyMatch(d -> "30".equals(d.text()) && d.color() == 0xFFFF6060));
        assertTrue(menu.takeFromSlot(ForgeBlockEntity.OUTPUT_SLOT, player).isEmpty());

        // With XP for level 31, the same cost is drawn in 0xFF80FF20. Taking it removes
        // totalXpForLevel(30) points: the 30 is in levels, charged as the points those levels are
        // worth.
        player.giveExperiencePoints(Player.totalXpForLevel(31));
        assertTrue(drawScreen(menu).stream().anyMatch(d -> "30".equals(d.text()) && d.color() == 0xFF80FF20));
        int before = player.totalExperience;
        assertEquals(ModItems.MENDING_GEM.get(), menu.takeFromSlot(ForgeBlockEntity.OUTPUT_SLOT, player).getItem());
        assertEquals(before - Player.totalXpForLevel(30), player.totalExperience);
        assertTrue(menu.getSlot(0).getItem().isEmpty());
    }

    @Test
    void screenShowsWhyAToolCannotTakeTheUpgrade() {
        ForgeMenu menu = openForge();
        // With these four inputs and a flint pickaxe there is no preview. The screen explains the
        // failure with "Tool tier too low" beside its "Inventory" label.
        menu.getSlot(0).set(new ItemStack(Items.DIAMOND_PICKAXE));
        menu.getSlot(1).set(new ItemStack(Items.RAW_IRON_BLOCK, 2));
        menu.getSlot(2).set(new ItemStack(Items.RAW_GOLD_BLOCK, 2));
        menu.getSlot(3).set(new ItemStack(Items.LAPIS_BLOCK, 5));
        menu.getSlot(ForgeBlockEntity.MAIN_SLOT).set(tool(ModItems.PICKAXE, ToolTier.FLINT));
        assertTrue(menu.getSlot(ForgeBlockEntity.OUTPUT_SLOT).getItem().isEmpty());
        List<String> texts = drawScreen(menu).stream().map(GuiGraphicsExtractor.Drawn::text).toList();
        assertTrue(texts.containsAll(List.of("Inventory", "Tool tier too low")));
    }

    @Test
    void contentsSurviveSaveAndLoadAndDropWhenTheForgeBreaks() {
        ForgeMenu menu = openForge();
        // Emeralds in slot 2 do not block the iron tier-up preview.
        menu.getSlot(2).set(new ItemStack(Items.EMERALD, 5));
        menu.getSlot(0).set(new ItemStack(Items.IRON_INGOT, 4));
        menu.getSlot(ForgeBlockEntity.MAIN_SLOT).set(tool(ModItems.PICKAXE, ToolTier.FLINT));
        assertEquals(ToolTier.IRON, menu.getSlot(ForgeBlockEntity.OUTPUT_SLOT).getItem().get(ModDataComponents.TOOL_TIER.get()));
        // A fresh block entity loaded from the saved data and given the level must open a menu
        // whose slot 2 still holds 5 emeralds.
        ForgeBlockEntity forge = (ForgeBlockEntity) level.getBlockEntity(area);
        ForgeBlockEntity loaded = new ForgeBlockEntity(area, forge.getBlockState());
        loaded.loadWithComponents(forge.saveWithoutMetadata());
        loaded.setLevel(level);
        assertEquals(5, loaded.createMenu(1, player.getInventory(), player).getSlot(2).getItem().getCount());

        // Breaking the forge with an iron pickaxe must drop the stored emeralds and the forge item
        // itself.
        hold(tool(ModItems.PICKAXE, ToolTier.IRON));
        player.gameMode.destroyBlock(area);
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity item
                && item.getItem().is(Items.EMERALD) && item.getItem().getCount() == 5));
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity item
                && item.getItem().is(ModItems.FORGE_ITEM.get())));
        // The preview in the output slot is no real item: only the flint pickaxe drops.
        assertEquals(List.of(ToolTier.FLINT), level.entities.stream()
                .filter(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.PICKAXE.get()) && item.distanceToSqr(area.getX(), area.getY(), area.getZ()) < 9)
                .map(e -> ((ItemEntity) e).getItem().get(ModDataComponents.TOOL_TIER.get())).toList());
    }
}
