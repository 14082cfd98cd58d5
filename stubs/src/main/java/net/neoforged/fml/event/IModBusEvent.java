// Stand-in for FML's marker of events that are posted on a mod's own event bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
