/*
 * Registers the forge block entity type in the scgtools namespace and binds it to the forge block,
 * so that block creates ForgeBlockEntity instances.
 */
package com.alrono.scgtools.block.entities;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.forge.ForgeBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "scgtools");

    /**
     * ModBlocks.FORGE.get() runs inside the supplier, so it resolves only at registration time,
     * after the forge block exists.
     */
    public static final Supplier<BlockEntityType<ForgeBlockEntity>> FORGE = BLOCK_ENTITIES.register("forge",
            () -> new BlockEntityType<>(ForgeBlockEntity::new, ModBlocks.FORGE.get()));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
