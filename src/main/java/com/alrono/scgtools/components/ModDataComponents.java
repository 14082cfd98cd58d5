/*
 * Registers the item data component types that scgtools tools keep on their stacks. These are a
 * level and xp pair, a tier, mining and hammer modes, a teleport flag, two integer settings and a
 * list of upgrades. Each type pairs a persistent codec for saving with a stream codec for network
 * sync, so its value survives reloads and reaches clients. Types built with ignoreSwapAnimation do
 * not replay the held-item swap animation when only their value changes. The suppliers can be read
 * only after register has been given the mod event bus.
 */
package com.alrono.scgtools.components;

import com.mojang.serialization.Codec;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.utility.enums.HammerMode;
import com.alrono.scgtools.utility.enums.MiningMode;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.registries.ModRegistries;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
	public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "scgtools");

	public static final Supplier<DataComponentType<ToolLevelData>> TOOL_LEVEL = DATA_COMPONENTS.registerComponentType(
			"tool_level",
			builder -> builder.persistent(ToolLevelData.CODEC).networkSynchronized(ToolLevelData.STREAM_CODEC).ignoreSwapAnimation()
	);

	/**
	 * Without ignoreSwapAnimation, a change of tier replays the swap animation, and the same holds
	 * for hammer mode and upgrades.
	 */
	public static final Supplier<DataComponentType<ToolTier>> TOOL_TIER = DATA_COMPONENTS.registerComponentType(
			"tool_tier",
			builder -> builder.persistent(ToolTier.CODEC).networkSynchronized(ToolTier.STREAM_CODEC)
	);

	public static final Supplier<DataComponentType<MiningMode>> MINING_MODE = DATA_COMPONENTS.registerComponentType(
			"mining_mode",
			builder -> builder.persistent(MiningMode.CODEC).networkSynchronized(MiningMode.STREAM_CODEC).ignoreSwapAnimation()
	);

	public static final Supplier<DataComponentType<Boolean>> TELEPORT_ENABLED = DATA_COMPONENTS.registerComponentType(
			"teleport_enabled",
			builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).ignoreSwapAnimation()
	);

	/**
	 * VAR_INT sends small values such as a range of 2 in a single byte instead of four.
	 */
	public static final Supplier<DataComponentType<Integer>> FERTILIZER_RANGE = DATA_COMPONENTS.registerComponentType(
			"fertilizer_range",
			builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).ignoreSwapAnimation()
	);

	public static final Supplier<DataComponentType<Integer>> COMPACTOR_LEVEL = DATA_COMPONENTS.registerComponentType(
			"compactor_level",
			builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).ignoreSwapAnimation()
	);

	public static final Supplier<DataComponentType<HammerMode>> HAMMER_MODE = DATA_COMPONENTS.registerComponentType(
			"hammer_mode",
			builder -> builder.persistent(HammerMode.CODEC).networkSynchronized(HammerMode.STREAM_CODEC)
	);

	/**
	 * Upgrades are saved by their name in the custom upgrade registry, so a stored list can only
	 * hold entries of that registry.
	 */
	public static final Codec<List<ToolUpgrade>> CODEC = ModRegistries.UPGRADE_REGISTRY.byNameCodec().listOf();
	/**
	 * On the wire each upgrade is sent through the upgrade registry's stream encoding, and list()
	 * wraps that in a count-prefixed list.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, List<ToolUpgrade>> STREAM_CODEC = ByteBufCodecs.registry(ModRegistries.UPGRADE_REGISTRY_KEY).apply(ByteBufCodecs.list());

	public static final Supplier<DataComponentType<List<ToolUpgrade>>> TOOL_UPGRADES = DATA_COMPONENTS.registerComponentType(
			"tool_upgrade",
			builder -> builder.persistent(CODEC).networkSynchronized(STREAM_CODEC)
	);

	public static void register(IEventBus bus) {
		DATA_COMPONENTS.register(bus);
	}
}
