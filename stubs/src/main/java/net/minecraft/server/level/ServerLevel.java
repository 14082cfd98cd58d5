// Stand-in for Minecraft's server level: recipe access, recorded particle sends, random ticks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final RecipeManager recipes;

    public ServerLevel(RecipeManager recipes) {
        super(null);
        this.recipes = recipes;
    }

    @Override public boolean isClientSide() { return false; }
    public RecipeManager recipeAccess() { return recipes; }

    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(options, x, y, z, count, dx, dy, dz, speed));
        // Returns the requested count; Minecraft returns how many players the particles were sent
        // to.
        return count;
    }

    public void randomTick(BlockPos pos) {
        BlockState state = getBlockState(pos);
        if (state.isRandomlyTicking()) state.randomTick(this, pos, random);
    }
}
