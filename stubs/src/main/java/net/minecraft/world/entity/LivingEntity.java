// Stand-in for Minecraft's living entity: attributes (with main-hand item modifiers), health, hands, xp reward.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected float maxHealth = 20.0F;
    private float health;
    protected int xpReward;

    protected LivingEntity(Level level) {
        super(level);
        health = maxHealth;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // A missing attribute is created on demand here; Minecraft's getAttribute gives null
        // instead.
        return attributes.computeIfAbsent(attribute.value(), a -> new AttributeInstance(attribute));
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance live = getAttribute(attribute);
        List<AttributeModifier> mods = new ArrayList<>(live.getModifiers());
        // Main-hand item modifiers are read on every call; Minecraft applies them when equipment
        // changes.
        for (ItemAttributeModifiers.Entry e : getMainHandItem().getAttributeModifiers().modifiers())
            if (e.attribute().is(attribute) && e.slot().test(EquipmentSlot.MAINHAND)) mods.add(e.modifier());
        return AttributeInstance.compute(live.getBaseValue(), mods);
    }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(maxHealth, health)); }
    public boolean isDeadOrDying() { return health <= 0; }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Only health drops; there is no armor, invulnerability time, event or death handling as
        // in Minecraft.
        if (isDeadOrDying() || amount <= 0) return false;
        setHealth(health - amount);
        return true;
    }

    public int getExperienceReward(ServerLevel level, Entity killer) { return xpReward; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand.asEquipmentSlot()); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand.asEquipmentSlot(), stack); }
}
