/*
 * Checks that loading registers everything and fills the creative tabs. It covers the upgrade and
 * operation registries, every entry of each DeferredRegister, the exact item tab contents, and the
 * tool tab stacks with the components a tier puts on them.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.block.entities.ModBlockEntities;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.menu.ModMenus;
import com.alrono.scgtools.recipe.ModRecipes;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.registries.ModRegistries;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
    @Test
    void everyRegistryEntryResolvesAfterLoading() {
        // Exactly ten upgrades, and the operations must list tier_up before apply_upgrade.
        assertEquals(10, ModRegistries.UPGRADE_REGISTRY.size());
        assertEquals(List.of("tier_up", "apply_upgrade"), ModRegistries.OPERATION_REGISTRY.listElements()
                .map(h -> h.key().identifier().getPath()).toList());
        // Each register must be non-empty and each holder must resolve. The holder id is the
        // assertion message, so a failure names the entry.
        Stream.of(ModItems.ITEMS, ModBlocks.BLOCKS, ModBlockEntities.BLOCK_ENTITIES, ModDataComponents.DATA_COMPONENTS,
                        ModMenus.MENUS, ModRecipes.RECIPE_TYPES, ModRecipes.RECIPE_SERIALIZERS, ModCreativeTab.CREATIVE_TABS)
                .map(DeferredRegister::getEntries)
                .forEach(entries -> {
                    assertFalse(entries.isEmpty());
                    entries.forEach(holder -> assertNotNull(holder.get(), holder.getId().toString()));
                });
    }

    @Test
    void creativeTabsListTheItemsAndEveryToolAtEveryTier() {
        // Builds tab contents against the built-in registry access, outside any world.
        CreativeModeTab.ItemDisplayParameters params = new CreativeModeTab.ItemDisplayParameters(BuiltInRegistries.ACCESS);
        // The item tab must hold exactly these four items in this order.
        assertEquals(List.of(ModItems.FORGE_ITEM.get(), ModItems.MENDING_GEM.get(), ModItems.DRAGON_TOOTH.get(),
                        ModItems.DRACONIC_TEMPLATE.get()),
                ModCreativeTab.SCGTOOLS_ITEMS_TAB.get().buildContents(params).stream().map(ItemStack::getItem).toList());

        List<ItemStack> tools = ModCreativeTab.SCGTOOLS_TOOLS_TAB.get().buildContents(params);
        // 25 tool stacks. Index 9 must be a DRACONIC pickaxe and index 1 an IRON sword.
        assertEquals(25, tools.size());
        ItemStack draconicPickaxe = tools.get(9);
        assertEquals(ModItems.PICKAXE.get(), draconicPickaxe.getItem());
        assertEquals(ToolTier.DRACONIC, draconicPickaxe.get(ModDataComponents.TOOL_TIER.get()));
        // A draconic stack gets model string "draconic", EPIC rarity and no durability.
        assertEquals(List.of("draconic"), draconicPickaxe.get(DataComponents.CUSTOM_MODEL_DATA).strings());
        assertEquals(Rarity.EPIC, draconicPickaxe.get(DataComponents.RARITY));
        assertFalse(draconicPickaxe.isDamageableItem());
        ItemStack ironSword = tools.get(1);
        assertEquals(ToolTier.IRON, ironSword.get(ModDataComponents.TOOL_TIER.get()));
        // An iron stack has 250 max damage and carries TOOL and ATTRIBUTE_MODIFIERS components.
        assertEquals(250, ironSword.getMaxDamage());
        assertNotNull(ironSword.get(DataComponents.TOOL));
        assertNotNull(ironSword.get(DataComponents.ATTRIBUTE_MODIFIERS));
    }
}
