package com.alrono.scgtools.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Farmland tilled by a hoe with the fertilizer upgrade. It keeps the farmland moisture and adds
 * the fertilizer LEVEL, which speeds up the crop standing on it.
 */
public class FertilizedFarmlandBlock extends FarmlandBlock {
    /**
     * 1 to 4: the tier levels the till handler writes.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 1, 4);
    /**
     * Set by the till handler whenever the farmland is made or upgraded.
     */
    public static final BooleanProperty FRESH = BooleanProperty.create("fresh");

    public FertilizedFarmlandBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(LEVEL, 1).setValue(FRESH, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(LEVEL, FRESH);
    }

    /**
     * Runs the farmland's own tick, then gives the crop above LEVEL extra random ticks of its own.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.randomTick(state, level, pos, random);
        BlockPos cropPos = pos.above();
        for (int i = 0; i < state.getValue(LEVEL); i++) {
            BlockState crop = level.getBlockState(cropPos);
            if (!crop.isRandomlyTicking()) return;
            crop.randomTick(level, cropPos, random);
        }
    }
}
