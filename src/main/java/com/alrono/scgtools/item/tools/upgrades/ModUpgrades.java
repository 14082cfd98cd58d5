/*
 * Registers each tool upgrade instance in the mod's custom upgrade registry under the scgtools
 * namespace. Each field holds a supplier handed back by the deferred register, and the lambda
 * inside builds the upgrade object when the registry performs registration, not when this class
 * loads. None of these suppliers resolve until register has attached the deferred register to an
 * event bus.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.registries.ModRegistries;
import com.alrono.scgtools.utility.tags.ModTags;

import java.util.function.Supplier;

import net.minecraft.tags.ItemTags;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModUpgrades {
    public static DeferredRegister<ToolUpgrade> UPGRADES = DeferredRegister.create(ModRegistries.UPGRADE_REGISTRY_KEY, "scgtools");

    /**
     * Each entry pairs a minimum tier with an item tag that limits which stacks may take it.
     * Mending and both enchantment entries use the evolving-item tag; the rest use a weapon,
     * mining-tool or vanilla tool-type tag.
     */
    public static final Supplier<ToolUpgrade> MENDING = UPGRADES.register("mending", () -> new MendingUpgrade(ToolTier.FLINT, "Mending", ModTags.Items.EVOLVING_ITEM));
    public static final Supplier<ToolUpgrade> ENCHANTMENT_I = UPGRADES.register("enchantment_i", () -> new EnchantmentUpgrade(ToolTier.NETHERITE, "Enchantment I", ModTags.Items.EVOLVING_ITEM));
    public static final Supplier<ToolUpgrade> ENCHANTMENT_II = UPGRADES.register("enchantment_ii", () -> new EnchantmentUpgrade(ToolTier.DRACONIC, "Enchantment II", ModTags.Items.EVOLVING_ITEM));
    public static final Supplier<ToolUpgrade> HAMMER = UPGRADES.register("hammer", () -> new HammerUpgrade(ToolTier.IRON, "Hammer", ModTags.Items.MINING_TOOL));
    public static final Supplier<ToolUpgrade> QUICK_DRAW = UPGRADES.register("quick_draw", () -> new QuickDrawUpgrade(ToolTier.IRON, "Quick Draw", ModTags.Items.WEAPON));
    public static final Supplier<ToolUpgrade> VEIN_MINE = UPGRADES.register("vein_mine", () -> new VeinMineUpgrade(ToolTier.DIAMOND, "Vein Mine", ItemTags.PICKAXES));
    public static final Supplier<ToolUpgrade> CHAINSAW = UPGRADES.register("chainsaw", () -> new ChainsawUpgrade(ToolTier.IRON, "Chainsaw", ItemTags.AXES));
    public static final Supplier<ToolUpgrade> TELEPORT = UPGRADES.register("teleport", () -> new TeleportUpgrade(ToolTier.DIAMOND, "Teleport", ItemTags.SWORDS));
    public static final Supplier<ToolUpgrade> FERTILIZER = UPGRADES.register("fertilizer", () -> new FertilizerUpgrade(ToolTier.IRON, "Fertilizer", ItemTags.HOES));
    public static final Supplier<ToolUpgrade> COMPACTOR = UPGRADES.register("compactor", () -> new CompactorUpgrade(ToolTier.IRON, "Compactor", ItemTags.SHOVELS));


    /**
     * Hands the deferred register to the bus so the entries above are created during registry
     * registration; without this call every supplier here stays unbound.
     */
    public static void register(IEventBus eventBus) {
        UPGRADES.register(eventBus);
    }
}
