// Stand-in for NeoForge's block events: tool modification and farmland trampling.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.ItemAbility;

public abstract class BlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;

    /**
     * state is dropped here; NeoForge's BlockEvent returns it from getState.
     */
    protected BlockEvent(Level level, BlockPos pos, BlockState state) { this.level = level; this.pos = pos; }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }

    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        private final UseOnContext context;
        private final ItemAbility itemAbility;
        private BlockState finalState;

        /**
         * simulate is ignored here; NeoForge exposes it via isSimulated.
         */
        public BlockToolModificationEvent(BlockState originalState, UseOnContext context, ItemAbility itemAbility, boolean simulate) {
            super(context.getLevel(), context.getClickedPos(), originalState);
            this.context = context; this.itemAbility = itemAbility; this.finalState = originalState;
        }

        public ItemStack getHeldItemStack() { return context.getItemInHand(); }
        public ItemAbility getItemAbility() { return itemAbility; }
        public UseOnContext getContext() { return context; }
        public BlockState getFinalState() { return finalState; }
        public void setFinalState(BlockState state) { this.finalState = state; }
    }

    public static class FarmlandTrampleEvent extends BlockEvent implements ICancellableEvent {
        /**
         * fallDistance and entity are dropped; NeoForge returns them from getFallDistance and
         * getEntity.
         */
        public FarmlandTrampleEvent(Level level, BlockPos pos, BlockState state, double fallDistance, Entity entity) {
            super(level, pos, state);
        }
    }
}
