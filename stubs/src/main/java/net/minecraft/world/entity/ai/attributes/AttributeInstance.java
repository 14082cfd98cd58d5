// Stand-in for Minecraft's attribute instance: base value plus modifiers keyed by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.baseValue = attribute.value().getDefaultValue();
    }

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { this.baseValue = value; }
    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }
    public boolean hasModifier(Identifier id) { return modifiers.containsKey(id); }
    public void addOrUpdateTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    public boolean removeModifier(Identifier id) { return modifiers.remove(id) != null; }

    // Add values to the base, then add multiples of that sum, then multiply by each total factor.
    public static double compute(double base, Iterable<AttributeModifier> mods) {
        // No range clamp is applied to the result, where Minecraft's ranged attributes clamp it.
        double x = base;
        for (AttributeModifier m : mods) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) x += m.amount();
        double y = x;
        for (AttributeModifier m : mods) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) y += x * m.amount();
        for (AttributeModifier m : mods) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) y *= 1.0 + m.amount();
        return y;
    }
}
