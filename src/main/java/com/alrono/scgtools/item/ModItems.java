/*
 * Declares every item of the mod in one deferred register under "scgtools": three simple
 * materials, the forge's block item and five evolving tools. Each tool starts with the flint
 * material and the same default components: initial level data, the FLINT tier and an empty
 * upgrade list. The evolving-tool code later reads and updates those components. register must run
 * on the mod event bus before any of these holders are resolved.
 */
package com.alrono.scgtools.item;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.components.ToolLevelData;
import com.alrono.scgtools.item.tools.EvolvingAxe;
import com.alrono.scgtools.item.tools.EvolvingHoe;
import com.alrono.scgtools.item.tools.EvolvingPickaxe;
import com.alrono.scgtools.item.tools.EvolvingShovel;
import com.alrono.scgtools.item.tools.EvolvingSword;
import com.alrono.scgtools.utility.enums.ToolTier;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("scgtools");

	/**
	 * The glint override makes the gem shimmer without any enchantment, and RARE sets the colour
	 * of its name.
	 */
	public static final DeferredItem<Item> MENDING_GEM = ITEMS.registerSimpleItem(
			"mending_gem",
			p -> p
					.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
					.component(DataComponents.RARITY, Rarity.RARE)
	);

	/**
	 * Same glint treatment as the mending gem, but with EPIC rarity.
	 */
	public static final DeferredItem<Item> DRAGON_TOOTH = ITEMS.registerSimpleItem(
			"dragon_tooth",
			p -> p
					.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)
					.component(DataComponents.RARITY, Rarity.EPIC)
	);

	/**
	 * Rarity only, with no glint override, so the template shows the standard look.
	 */
	public static final DeferredItem<Item> DRACONIC_TEMPLATE =
			ITEMS.registerSimpleItem("draconic_template",
					p -> p
							.component(DataComponents.RARITY, Rarity.RARE)
			);

	/**
	 * The item takes its id from the ModBlocks.FORGE holder and places that block.
	 */
	public static final DeferredItem<BlockItem> FORGE_ITEM =
			ITEMS.registerSimpleBlockItem(ModBlocks.FORGE);

	/**
	 * The pickaxe is a plain Item whose pickaxe() properties supply the material, mining rules and
	 * attributes. Its 1.0 damage and -2.8 speed match EvolvingPickaxe's getBaseAttackDamage and
	 * getBaseAttackSpeed.
	 */
	public static final DeferredItem<EvolvingPickaxe> PICKAXE =
			ITEMS.registerItem("pickaxe", (p) -> new EvolvingPickaxe(p
							.pickaxe(ModToolMaterials.FLINT_MATERIAL, 1.0f, -2.8f)
							.component(ModDataComponents.TOOL_LEVEL.get(), ToolLevelData.INITIAL)
							.component(ModDataComponents.TOOL_TIER.get(), ToolTier.FLINT)
							.component(ModDataComponents.TOOL_UPGRADES.get(), List.of())));

	/**
	 * Material, damage 6 and speed -3.2 go to the AxeItem constructor, and the same three default
	 * components are added to its properties.
	 */
	public static final DeferredItem<EvolvingAxe> AXE =
			ITEMS.registerItem("axe", (p) -> new EvolvingAxe(ModToolMaterials.FLINT_MATERIAL, 6f, -3.2f,
					p.component(ModDataComponents.TOOL_LEVEL.get(), ToolLevelData.INITIAL)
					.component(ModDataComponents.TOOL_TIER.get(), ToolTier.FLINT)
                            .component(ModDataComponents.TOOL_UPGRADES.get(), List.of())));

	/**
	 * Built through the sword() properties with damage 4 and speed -2.4, like the pickaxe's use of
	 * pickaxe().
	 */
	public static final DeferredItem<EvolvingSword> SWORD =
			ITEMS.registerItem("sword", (p) -> new EvolvingSword(p
							.sword(ModToolMaterials.FLINT_MATERIAL, 4f, -2.4f)
							.component(ModDataComponents.TOOL_LEVEL.get(), ToolLevelData.INITIAL)
							.component(ModDataComponents.TOOL_TIER.get(), ToolTier.FLINT)
                            .component(ModDataComponents.TOOL_UPGRADES.get(), List.of())));

	public static final DeferredItem<EvolvingShovel> SHOVEL =
			ITEMS.registerItem("shovel", (p) -> new EvolvingShovel(ModToolMaterials.FLINT_MATERIAL, 2.0f, -3.0f,
					p.component(ModDataComponents.TOOL_LEVEL.get(), ToolLevelData.INITIAL)
					.component(ModDataComponents.TOOL_TIER.get(), ToolTier.FLINT)
                            .component(ModDataComponents.TOOL_UPGRADES.get(), List.of())));

	/**
	 * Damage 0 and speed 0 are both passed to HoeItem and kept by EvolvingHoe as the values it
	 * reports as its base stats.
	 */
	public static final DeferredItem<EvolvingHoe> HOE =
			ITEMS.registerItem("hoe", (p) -> new EvolvingHoe(ModToolMaterials.FLINT_MATERIAL, 0f, 0f,
					p.component(ModDataComponents.TOOL_LEVEL.get(), ToolLevelData.INITIAL)
					.component(ModDataComponents.TOOL_TIER.get(), ToolTier.FLINT)
                            .component(ModDataComponents.TOOL_UPGRADES.get(), List.of())));

	public static void register(IEventBus modEventBus) {
		ITEMS.register(modEventBus);
	}

	/**
	 * Declared after the items it lists. Static fields initialise in source order, so moving this
	 * list above them would fill it with nulls through the qualified references.
	 */
	public static final List<DeferredItem<? extends Item>> DISPLAY_ORDER = List.of(
			ModItems.FORGE_ITEM,
			ModItems.MENDING_GEM,
			ModItems.DRAGON_TOOTH,
			ModItems.DRACONIC_TEMPLATE
	);
}
