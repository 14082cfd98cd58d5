package com.alrono.scgtools;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.block.entities.ModBlockEntities;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.forge.operation.ModForgeOperations;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.menu.ModMenus;
import com.alrono.scgtools.recipe.ModRecipes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entry point. The loader builds it with the mod event bus, and every deferred register is
 * attached here so its entries exist when the registry events fire.
 */
@Mod("scgtools")
public class SCGTools {
    public static final Logger LOGGER = LoggerFactory.getLogger("scgtools");

    public SCGTools(IEventBus modEventBus) {
        ModDataComponents.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModCreativeTab.register(modEventBus);
        ModUpgrades.register(modEventBus);
        ModForgeOperations.register(modEventBus);
    }
}
