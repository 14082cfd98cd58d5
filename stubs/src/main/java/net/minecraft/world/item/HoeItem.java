// Stand-in for Minecraft's hoe: a hoe tool whose use on a block goes through ItemAbilities.HOE_TILL.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.neoforge.common.ItemAbilities;

public class HoeItem extends Item {
    public HoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.tool(material, BlockTags.MINEABLE_WITH_HOE, attackDamage, attackSpeed));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return modifyClickedBlock(context, ItemAbilities.HOE_TILL, SoundEvents.HOE_TILL, true);
    }
}
