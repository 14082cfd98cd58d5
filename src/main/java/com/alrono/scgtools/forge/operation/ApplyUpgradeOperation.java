/*
 * Forge operation that applies one registered ToolUpgrade to a tool stack. It serializes the
 * upgrade by its registry name and leaves both validation and application to the upgrade itself.
 * Its descriptor is the upgrade's registry path, which ForgeOperation.defaultRecipeId appends to
 * the operation type's id.
 */
package com.alrono.scgtools.forge.operation;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.utility.enums.UpgradeValidationResult;
import com.alrono.scgtools.utility.registries.ModRegistries;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public record ApplyUpgradeOperation(ToolUpgrade upgrade) implements ForgeOperation {

	/**
	 * Encodes as a map with a single "upgrade" field holding the upgrade's registry name, so only
	 * upgrades present in UPGRADE_REGISTRY can round-trip.
	 */
	public static final MapCodec<ApplyUpgradeOperation> CODEC = RecordCodecBuilder
			.mapCodec(inst -> inst.group(
					ModRegistries.UPGRADE_REGISTRY.byNameCodec()
							.fieldOf("upgrade")
							.forGetter(ApplyUpgradeOperation::upgrade))
					.apply(inst, ApplyUpgradeOperation::new));

	@Override
	public MapCodec<? extends ForgeOperation> codec() {
		return CODEC;
	}

	@Override
	public String descriptor() {
		// Only the path of the registry key is used and the namespace is dropped, so an upgrade
		// registered as "ns:x" gives the descriptor "x".
		return ModRegistries.UPGRADE_REGISTRY.getKey(upgrade).getPath();
	}

	@Override
	public UpgradeValidationResult validate(ItemStack tool) {
		return upgrade.validate(tool);
	}

	@Override
	public void apply(ItemStack tool, HolderLookup.Provider lookup) {
		upgrade.applyTo(tool);
	}

}
