// Stand-in for Minecraft's axe: an axe tool whose use on a block goes through ItemAbilities.AXE_STRIP.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.neoforge.common.ItemAbilities;

public class AxeItem extends Item {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.tool(material, BlockTags.MINEABLE_WITH_AXE, attackDamage, attackSpeed));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return modifyClickedBlock(context, ItemAbilities.AXE_STRIP, SoundEvents.AXE_STRIP, false);
    }
}
