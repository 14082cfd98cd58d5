// Stand-in for NeoForge's item ability: a named action a tool can perform on a block.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {}
