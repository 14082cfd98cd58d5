// Stand-in for Minecraft's server-side block breaking by a player (BreakBlockEvent, tool mineBlock, drops).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, state, player)).isCanceled()) return false;
        // Game mode is not consulted, so creative players still wear the tool and get drops,
        // unlike Minecraft.
        ItemStack stack = player.getMainHandItem();
        boolean correct = !state.requiresCorrectToolForDrops() || stack.isCorrectToolForDrops(state);
        stack.mineBlock(level, state, pos, player);
        level.destroyBlock(pos, correct, player);
        return true;
    }
}
