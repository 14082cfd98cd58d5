/*
 * Operation that moves an evolving tool from one tier to another. validate compares the tier
 * stored in the stack's TOOL_TIER component with the from tier. apply hands the to tier and the
 * registry lookup to the tool's own applyTier.
 */
package com.alrono.scgtools.forge.operation;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.enums.UpgradeValidationResult;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

    public record TierUpOperation(ToolTier from, ToolTier to) implements ForgeOperation {

        /**
         * Reads and writes "from" and "to" fields, both through ToolTier.CODEC.
         */
        public static final MapCodec<TierUpOperation> CODEC = RecordCodecBuilder
                .mapCodec(inst -> inst.group(
                        ToolTier.CODEC.fieldOf("from")
                                .forGetter(TierUpOperation::from),
                        ToolTier.CODEC.fieldOf("to")
                                .forGetter(TierUpOperation::to))
                        .apply(inst, TierUpOperation::new));

        @Override
        public MapCodec<? extends ForgeOperation> codec() {
            return CODEC;
        }

        @Override
        public String descriptor() {
            // The target tier's serialized name is the descriptor, so operations with different
            // targets get distinct default recipe ids.
            return to.getSerializedName();
        }

        @Override
        public UpgradeValidationResult validate(ItemStack tool) {
            // Items that are not EvolvingTool cannot be tiered at all.
            if(!(tool.getItem() instanceof EvolvingTool)) return UpgradeValidationResult.INVALID;

            ToolTier tier = tool.get(ModDataComponents.TOOL_TIER.get());
            // A stack without a TOOL_TIER component is treated as invalid rather than assumed to
            // be at a default tier.
            if(tier == null) return UpgradeValidationResult.INVALID;

            // The comparison uses getId(), not declaration order. If from has id 1, a tool at id 1
            // is OK, a tool at id 0 is WRONG_TIER because it is below the required tier, and a
            // tool at id 2 is NOT_APPLICABLE.
            if(tier == from) return UpgradeValidationResult.OK;
            else if(tier.getId() < from.getId()) return UpgradeValidationResult.WRONG_TIER;
            else return UpgradeValidationResult.NOT_APPLICABLE;
        }

        @Override
        public void apply(ItemStack tool, HolderLookup.Provider lookup) {
            // apply does not re-run validate. It only checks the item type and does nothing for
            // other items, so checking the tier is left to the caller.
            if (tool.getItem() instanceof EvolvingTool evoTool) {
                evoTool.applyTier(tool, to, lookup);
            }
        }
    }
