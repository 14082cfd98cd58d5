// Stand-in for NeoForge's event that lets listeners add attribute modifiers when a stack's modifiers are read.
package net.neoforged.neoforge.event;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaults) {
        this.stack = stack;
        for (ItemAttributeModifiers.Entry e : defaults.modifiers()) builder.add(e.attribute(), e.modifier(), e.slot());
    }

    public ItemStack getItemStack() { return stack; }

    /**
     * Only adding is offered here; NeoForge's event can also remove and replace modifiers.
     */
    public void addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        builder.add(attribute, modifier, slot);
    }

    public ItemAttributeModifiers build() { return builder.build(); }
}
