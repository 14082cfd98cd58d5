/*
 * Registers the two operation codecs in the custom operation registry under the "scgtools"
 * namespace. The names "tier_up" and "apply_upgrade" become the type keys ForgeOperation.CODEC
 * dispatches on and the prefixes of default recipe ids. register must be given the mod event bus
 * so the entries are added when registries load.
 */
package com.alrono.scgtools.forge.operation;

import com.mojang.serialization.MapCodec;
import com.alrono.scgtools.utility.registries.ModRegistries;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModForgeOperations {

	public static final DeferredRegister<MapCodec<? extends ForgeOperation>> OPERATIONS = DeferredRegister
			.create(ModRegistries.OPERATION_REGISTRY_KEY, "scgtools");

	/**
	 * The supplier returns the same static CODEC instance that TierUpOperation.codec() returns,
	 * which is what lets the registry key lookup in defaultRecipeId succeed.
	 */
	public static final Supplier<MapCodec<? extends ForgeOperation>> TIER_UP = OPERATIONS
			.register("tier_up", () -> TierUpOperation.CODEC);

	public static final Supplier<MapCodec<? extends ForgeOperation>> APPLY_UPGRADE = OPERATIONS
			.register("apply_upgrade", () -> ApplyUpgradeOperation.CODEC);

	public static void register(IEventBus eventBus) {
		OPERATIONS.register(eventBus);
	}
}
