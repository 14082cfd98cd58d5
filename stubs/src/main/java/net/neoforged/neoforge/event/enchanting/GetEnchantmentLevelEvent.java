// Stand-in for NeoForge's event fired when a stack's enchantment levels are read; listeners edit the mutable copy.
package net.neoforged.neoforge.event.enchanting;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.Event;
import org.jspecify.annotations.Nullable;

public class GetEnchantmentLevelEvent extends Event {
    private final ItemInstance stack;
    private final ItemEnchantments.Mutable enchantments;
    private final @Nullable Holder<Enchantment> target;

    public GetEnchantmentLevelEvent(ItemInstance stack, ItemEnchantments.Mutable enchantments, @Nullable Holder<Enchantment> target) {
        this.stack = stack;
        this.enchantments = enchantments;
        this.target = target;
    }

    public ItemInstance getStack() { return stack; }
    public ItemEnchantments.Mutable getEnchantments() { return enchantments; }
    public @Nullable Holder<Enchantment> getTargetEnchant() { return target; }
}
