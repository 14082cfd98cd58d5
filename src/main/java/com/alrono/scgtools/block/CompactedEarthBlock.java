package com.alrono.scgtools.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Earth flattened by the compactor. LEVEL is the compaction level the shovel selected; players
 * standing on it get a speed bonus from ModCompactedEarthHandler.
 */
public class CompactedEarthBlock extends Block {
    /**
     * 0 to 4, matching the tier ids and the indices of the particle colours and speed modifiers.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 4);

    public CompactedEarthBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(LEVEL, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }
}
