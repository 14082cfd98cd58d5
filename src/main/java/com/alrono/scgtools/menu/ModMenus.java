/*
 * Registers the forge menu type through a deferred register; register must be called with the mod
 * event bus during setup, or FORGE never resolves.
 */
package com.alrono.scgtools.menu;

import com.alrono.scgtools.forge.ForgeMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "scgtools");

    /**
     * The extension factory lets ForgeMenu::new also receive the extra buffer the server writes
     * when it opens the menu.
     */
    public static final Supplier<MenuType<ForgeMenu>> FORGE = MENUS.register("forge",
            () -> IMenuTypeExtension.create(ForgeMenu::new));

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
