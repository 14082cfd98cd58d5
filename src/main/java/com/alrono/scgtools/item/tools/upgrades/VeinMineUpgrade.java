/*
 * Vein mining: when the origin block is an ore, it returns the connected blocks of the same ore,
 * found by a flood fill capped at MAX_BLOCKS, for the caller to break. It reports a special mining
 * mode with no speed change and uses its display name as the mode label.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.utility.enums.MiningMode;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.search.BlockSearch;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

public class VeinMineUpgrade extends ToolUpgrade implements BlockBreakingUpgrade {
    /**
     * Upper bound passed to the flood fill on how many positions it may return.
     */
    private static final int MAX_BLOCKS = 128;

    public VeinMineUpgrade(ToolTier minTier, String displayName, TagKey<Item> applicableTo) {
        super(minTier, displayName, applicableTo);
    }

    @Override
    public MiningMode getMiningMode() {
        return MiningMode.SPECIAL;
    }

    @Override
    public float getSpeedMultiplier(ItemStack tool) {
        return 1.0F;
    }

    @Override
    public String getModeDescriptor(ItemStack tool) {
        return this.getDisplayName();
    }

    @Override
    public List<BlockPos> getBlocksToBreak(ItemStack tool, Level level, BlockPos origin, ServerPlayer player) {
        BlockState originState = level.getBlockState(origin);
        // A non-ore origin returns an empty list, so no extra blocks are broken.
        if (!originState.is(Tags.Blocks.ORES)) {
            return List.of();
        }

        Predicate<BlockState> sameOre = oreMatcher(originState);
        return BlockSearch.floodFill(level, origin, sameOre, MAX_BLOCKS);
    }

    private Predicate<BlockState> oreMatcher(BlockState origin) {
        // Takes the first tag in the common c namespace whose path starts with ores/, such as
        // c:ores/iron, so every block carrying that tag counts as the same ore. The plain c:ores
        // tag has path ores with no slash, so it never qualifies.
        Optional<TagKey<Block>> oreTag = origin.tags()
                .filter(tag -> tag.location().getNamespace().equals("c")
                        && tag.location().getPath().startsWith("ores/"))
                .findFirst();

        if (oreTag.isPresent()) {
            TagKey<Block> tag = oreTag.get();
            return state -> state.is(tag);
        }
        // Without such a tag, only the same block as the origin matches.
        Block block = origin.getBlock();
        return state -> state.is(block);
    }
}
