// Stand-in for Minecraft's block entity type (block entities come from their EntityBlock here).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {}
}
