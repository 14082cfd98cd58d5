package com.alrono.scgtools.utility.registries;

import com.mojang.serialization.MapCodec;
import com.alrono.scgtools.forge.operation.ForgeOperation;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegistryBuilder;

/**
 * Subscribes on both sides, since sync(true) sends registry contents from server to client and
 * both must hold the same entries. Both registries must be added during NewRegistryEvent before
 * anything registers into them. Their ids, scgtools:tool_upgrade and scgtools:forge_operation, are
 * how the keys refer to them, so renaming them breaks existing references. Operation entries are
 * codecs, not operation instances.
 */
@EventBusSubscriber(modid = "scgtools")
public class ModRegistries {

    // Registry key for upgrades
    public static final ResourceKey<Registry<ToolUpgrade>> UPGRADE_REGISTRY_KEY =
            ResourceKey.createRegistryKey(
                    Identifier.fromNamespaceAndPath("scgtools", "tool_upgrade")
            );

    // The upgrade registry
    public static final Registry<ToolUpgrade> UPGRADE_REGISTRY = new RegistryBuilder<>(UPGRADE_REGISTRY_KEY)
            .sync(true)
            .create();

    // Registry key for forge operations
    public static final ResourceKey<Registry<MapCodec<? extends ForgeOperation>>> OPERATION_REGISTRY_KEY =
            ResourceKey.createRegistryKey(
                    Identifier.fromNamespaceAndPath("scgtools", "forge_operation")
            );

    // The forge operation registry
    public static final Registry<MapCodec<? extends ForgeOperation>> OPERATION_REGISTRY =
            new RegistryBuilder<>(OPERATION_REGISTRY_KEY)
                    .sync(true)
                    .create();

    // This method runs when the game initializes and allows us to register custom registries.
    @SubscribeEvent
    public static void registerRegistries(NewRegistryEvent event) {
        // Register the upgrades registry
        event.register(UPGRADE_REGISTRY);
        // Register the forge operations registry
        event.register(OPERATION_REGISTRY);
    }
}
