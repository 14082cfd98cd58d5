// Stand-in for NeoForge's event that adds custom registries (mod bus).
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class NewRegistryEvent extends Event implements IModBusEvent {
    public void register(Registry<?> registry) {
        BuiltInRegistries.addRegistry(registry);
    }
}
