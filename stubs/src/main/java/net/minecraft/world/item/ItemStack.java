// Stand-in for Minecraft's item stack: an item, a count and a component map seeded from the item's prototype.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;
import org.jspecify.annotations.Nullable;

public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new LinkedHashMap<>());

    // {"id": item, "count": n, "components": {type: value, "!type": {}}} with only the changes against the prototype.
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::toJson, ItemStack::fromJson);

    private final @Nullable Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new LinkedHashMap<>(item.asItem().prototype()));
    }

    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Holder<Item> getItemHolder() { return getItem().builtInRegistryHolder(); }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public int count() { return getCount(); }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { setCount(count + amount); }
    public void shrink(int amount) { grow(-amount); }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack out = copyWithCount(n);
        shrink(n);
        return out;
    }

    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItemHolder().is(tag); }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int count) {
        return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(components));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T set(DataComponentType<T> type, @Nullable T value) {
        if (isEmpty()) return null;
        return value == null ? (T) components.remove(type) : (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T remove(DataComponentType<? extends T> type) { return isEmpty() ? null : (T) components.remove(type); }

    /**
     * Reads the item's setting rather than a component as Minecraft does, and any stack holding
     * both damage components caps at 1.
     */
    public int getMaxStackSize() { return isDamageableItem() ? 1 : getItem().getDefaultMaxStackSize(); }

    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage()); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage())); }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || !(entity.level() instanceof ServerLevel)) return;
        if (entity instanceof Player player && player.isCreative()) return;
        Item it = getItem();
        // The broken callback does nothing here and no enchantment lowers the amount, whereas in
        // Minecraft Unbreaking can cancel damage and the holder gets the break effects.
        amount = it.damageItem(this, amount, entity, broken -> {});
        if (amount <= 0) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) shrink(1);
    }

    public void consume(int amount, @Nullable LivingEntity entity) {
        if (!(entity instanceof Player player && player.isCreative())) shrink(amount);
    }

    public boolean mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        return getItem().mineBlock(this, level, state, pos, player);
    }

    public void postHurtEnemy(LivingEntity target, LivingEntity attacker) { getItem().postHurtEnemy(this, target, attacker); }
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }
    public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }
    public boolean canBeHurtBy(DamageSource source) { return getItem().canBeHurtBy(this, source); }

    public ItemAttributeModifiers getAttributeModifiers() {
        ItemAttributeModifiers defaults = getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(this, defaults)).build();
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments(enchantment).getLevel(enchantment);
    }

    public ItemEnchantments getAllEnchantments() { return enchantments(null).toImmutable(); }

    private ItemEnchantments.Mutable enchantments(@Nullable Holder<Enchantment> target) {
        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        return NeoForge.EVENT_BUS.post(new GetEnchantmentLevelEvent(this, m, target)).getEnchantments();
    }

    /**
     * Custom name and item name components are ignored here, while Minecraft's hover name prefers
     * them over the description id.
     */
    public Component getHoverName() { return Component.translatable(getItem().getDescriptionId()); }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        // Only the name and the item's own lines appear here, whereas Minecraft's tooltip also
        // lists details such as enchantments and attribute modifiers.
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty();
        return a.item == b.item && a.components.equals(b.components);
    }

    public static int hashItemAndComponents(ItemStack stack) {
        return stack.isEmpty() ? 0 : Objects.hash(stack.item, stack.components);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonElement toJson(ItemStack stack) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        o.addProperty("count", stack.getCount());
        if (stack.isEmpty()) return o;
        Map<DataComponentType<?>, Object> proto = stack.item.prototype();
        JsonObject patch = new JsonObject();
        stack.components.forEach((type, value) -> {
            Codec codec = type.codec();
            if (codec != null && !value.equals(proto.get(type))) patch.add(typeId(type), codec.encode(value));
        });
        proto.keySet().forEach(type -> { if (!stack.components.containsKey(type)) patch.add("!" + typeId(type), new JsonObject()); });
        if (!patch.isEmpty()) o.add("components", patch);
        return o;
    }

    private static ItemStack fromJson(JsonElement json) {
        JsonObject o = MapCodec.obj(json);
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(o.get("id").getAsString()));
        if (item == null) throw new IllegalStateException("Unknown item: " + o.get("id"));
        int count = o.has("count") ? o.get("count").getAsInt() : 1;
        // Air or a non-positive count gives the empty stack here, while Minecraft's non-optional
        // stack codec rejects both as errors.
        if (item == Items.AIR || count <= 0) return EMPTY;
        ItemStack stack = new ItemStack(item, count);
        if (o.has("components")) applyPatch(stack.components, o.getAsJsonObject("components"));
        return stack;
    }

    static String typeId(DataComponentType<?> type) {
        return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type));
    }

    static void applyPatch(Map<DataComponentType<?>, Object> target, JsonObject patch) {
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            boolean removed = e.getKey().startsWith("!");
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(e.getKey().substring(removed ? 1 : 0)));
            if (type == null) throw new IllegalStateException("Unknown component: " + e.getKey());
            if (removed) target.remove(type);
            else if (type.codec() != null) target.put(type, type.codec().decode(e.getValue()));
        }
    }
}
