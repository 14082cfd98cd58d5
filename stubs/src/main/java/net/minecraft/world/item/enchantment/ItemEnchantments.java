// Stand-in for Minecraft's item enchantments component: enchantment holders to levels.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new LinkedHashMap<>());

    public static final Codec<ItemEnchantments> CODEC = Codec.of(e -> {
        JsonObject o = new JsonObject();
        e.levels.forEach((h, l) -> o.addProperty(h.getRegisteredName(), l));
        return o;
    }, j -> {
        Mutable m = new Mutable(EMPTY);
        Codec<Holder<Enchantment>> holders = BuiltInRegistries.ENCHANTMENT.holderByNameCodec();
        // Each level goes through set, so a level of 0 or less is dropped and one above 255
        // becomes 255, whereas Minecraft's codec rejects levels outside 1 to 255.
        MapCodec.obj(j).entrySet().forEach(e -> m.set(holders.decode(new JsonPrimitive(e.getKey())), e.getValue().getAsInt()));
        return m.toImmutable();
    });

    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
        this.levels = levels;
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        for (Map.Entry<Holder<Enchantment>, Integer> e : levels.entrySet()) {
            if (e.getKey().is(enchantment)) return e.getValue();
        }
        return 0;
    }

    @Override public boolean equals(Object o) { return o instanceof ItemEnchantments e && e.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }
    @Override public String toString() { return "ItemEnchantments" + levels; }

    public static final class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments from) {
            this.levels = new LinkedHashMap<>(from.levels);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            Holder<Enchantment> key = levels.keySet().stream().filter(h -> h.is(enchantment)).findFirst().orElse(enchantment);
            if (level > 0) levels.put(key, Math.min(level, 255));
            else levels.remove(key);
        }

        public int getLevel(Holder<Enchantment> enchantment) {
            return new ItemEnchantments(levels).getLevel(enchantment);
        }

        public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }

        public ItemEnchantments toImmutable() { return new ItemEnchantments(new LinkedHashMap<>(levels)); }
    }
}
