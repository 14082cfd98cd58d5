/*
 * Registers two creative inventory tabs in the scgtools namespace through a deferred register,
 * which does nothing until register attaches it to the mod event bus. The items tab lists the
 * entries of ModItems.DISPLAY_ORDER in that list's order. The tools tab adds the sword, pickaxe,
 * shovel, axe and hoe in turn. Each tool gets one stack per ToolTier value, and the tier is set on
 * each stack by the tool's own applyTier using the display parameters' registry lookup.
 */
package com.alrono.scgtools;

import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.utility.enums.ToolTier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {
	public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
			DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "scgtools");

	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SCGTOOLS_ITEMS_TAB =
			CREATIVE_TABS.register("scgtools_tab_items", () -> CreativeModeTab.builder()
					.title(Component.translatable("itemGroup.scgtools.items"))
					.icon(() -> new ItemStack(ModItems.MENDING_GEM.get()))
					.displayItems((params, output) -> {
						// Items are resolved with get() only when the tab contents are built, by
						// which point the item registry is filled.
						for (DeferredItem<? extends Item> customItem : ModItems.DISPLAY_ORDER) {
							output.accept(customItem.get());
						}
					})
				.build());

	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SCGTOOLS_TOOLS_TAB =
			CREATIVE_TABS.register("scgtools_tab_tools", () -> CreativeModeTab.builder()
					.title(Component.translatable("itemGroup.scgtools.tools"))
					.icon(() -> new ItemStack(ModItems.PICKAXE.get()))
					.displayItems((params, output) -> {
						// Sword
						addEvolvingTool(ModItems.SWORD.get(), params, output);

						// Pickaxe
						addEvolvingTool(ModItems.PICKAXE.get(), params, output);

						// Shovel
						addEvolvingTool(ModItems.SHOVEL.get(), params, output);

						// Axe
						addEvolvingTool(ModItems.AXE.get(), params, output);

						// Hoe
						addEvolvingTool(ModItems.HOE.get(), params, output);
					})
			.build());

	// Adds one stack of the tool for every tier
	private static void addEvolvingTool(Item item, CreativeModeTab.ItemDisplayParameters params, CreativeModeTab.Output output) {
		// Stacks are added in ToolTier declaration order, so each tool's entries appear from the
		// first tier to the last.
		for (ToolTier tier : ToolTier.values()) {
			// An item that is not an EvolvingTool adds nothing, because the method returns on the
			// very first pass of the loop.
			if (!(item instanceof EvolvingTool tool)) return;
			// A fresh stack per tier is needed because applyTier changes the stack it is given.
			ItemStack stack = new ItemStack(item);
			tool.applyTier(stack, tier, params.holders());
			output.accept(stack);
		}
	}

	/**
	 * Must be called with the mod event bus, or neither tab is registered.
	 */
	public static void register(IEventBus eventBus) {
		CREATIVE_TABS.register(eventBus);
	}
}
