/*
 * Base for every upgrade: it holds the minimum tier, display name and item tag, checks whether a
 * stack may take the upgrade, and appends it to the stack's upgrade list. applyTo performs none of
 * validate's checks, so callers run validate first. Duplicate detection uses contains on the
 * stored list, which compares upgrades by equals; that is instance identity unless a subclass
 * overrides it.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.components.ToolLevelData;
import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.enums.UpgradeValidationResult;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class ToolUpgrade {
    private final ToolTier minTier;
    private final String displayName;
    private final TagKey<Item> applicableTo;

    protected ToolUpgrade(ToolTier minTier, String displayName, TagKey<Item> applicableTo) {
        this.minTier = minTier;
        this.displayName = displayName;
        this.applicableTo = applicableTo;
    }

    public ToolTier getMinTier() {return this.minTier;}
    public String getDisplayName() {return this.displayName;}
    public TagKey<Item> getApplicableTo() {return this.applicableTo;}

    /**
     * Runs after the upgrade is stored on the stack; subclasses override it to set their own
     * components, and the default does nothing.
     */
    protected void onApply(ItemStack stack) {}

    /**
     * The tag is checked before the tier, so a wrong tool with too low a tier reports WRONG_TOOL.
     */
    private UpgradeValidationResult canApplyTo(ItemStack stack, ToolTier toolTier) {
        if (!stack.is(this.applicableTo))
            return UpgradeValidationResult.WRONG_TOOL;
        // Compares tier ids, so any tier at or above minTier passes; for example a tool of id 2
        // against a minTier of id 3 gets WRONG_TIER.
        if (toolTier.getId() < this.minTier.getId())
            return UpgradeValidationResult.WRONG_TIER;
        return UpgradeValidationResult.OK;
    }

    public UpgradeValidationResult validate(ItemStack stack) {
        // Items that are not evolving tools, and stacks missing any of the three components, are
        // INVALID before any other check.
        if (!(stack.getItem() instanceof EvolvingTool)) return UpgradeValidationResult.INVALID;

        ToolTier tier = stack.get(ModDataComponents.TOOL_TIER.get());
        ToolLevelData level = stack.get(ModDataComponents.TOOL_LEVEL.get());
        List<ToolUpgrade> current = stack.get(ModDataComponents.TOOL_UPGRADES.get());

        if (tier == null || level == null || current == null) return UpgradeValidationResult.INVALID;

        UpgradeValidationResult canApply = this.canApplyTo(stack, tier);
        if (canApply != UpgradeValidationResult.OK) return canApply;

        // Results come in this order: INVALID, WRONG_TOOL, WRONG_TIER, ALREADY_APPLIED, NO_SLOTS.
        if (current.contains(this)) return UpgradeValidationResult.ALREADY_APPLIED;
        // slotCount caps the list; with 2 slots and 2 upgrades already present the result is
        // NO_SLOTS.
        if (current.size() >= level.slotCount()) return UpgradeValidationResult.NO_SLOTS;

        return UpgradeValidationResult.OK;
    }

    public void applyTo(ItemStack stack) {
        List<ToolUpgrade> current = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        // Does nothing at all, not even onApply, if the stack has no upgrade list.
        if (current == null) return;

        // Builds a new list and stores an immutable copy, so the component value is replaced
        // rather than changed in place.
        List<ToolUpgrade> updated = new ArrayList<>(current);
        updated.add(this);
        stack.set(ModDataComponents.TOOL_UPGRADES.get(), List.copyOf(updated));

        this.onApply(stack);
    }

}
