/*
 * Pickaxe built on plain Item, with its mining rules and attributes coming from the pickaxe()
 * properties set in ModItems. It gains one experience per correctly mined block and switches
 * mining mode on sneak-use. MiningEvolvingTool helpers handle tooltips, enchantment blocking,
 * damage and depletion. Unlike the axe and hoe, it has no area use-on step and no kill experience.
 */
package com.alrono.scgtools.item.tools;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class EvolvingPickaxe extends Item implements MiningEvolvingTool {

	/**
	 * Experience added for each block mined with the correct tool.
	 */
	private static final int XP_PER_BLOCK = 1;

	public EvolvingPickaxe(Item.Properties props) {
		super(props);
	}

	@Override
	public float getBaseAttackDamage() {
		// Matches the 1.0 damage and -2.8 speed given to pickaxe() in ModItems.
		return 1f;
	}

	@Override
	public float getBaseAttackSpeed() {
		return -2.8F;
	}

	@Override
	public TagKey<Block> getMineableTag() {
		return BlockTags.MINEABLE_WITH_PICKAXE;
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay display,
								Consumer<Component> builder, TooltipFlag tooltipFlag) {
		this.evolvingTooltip(itemStack, builder, tooltipFlag);
		this.miningModeTooltip(itemStack, builder);
		super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
	}

	@Override
	public boolean mineBlock(ItemStack itemStack, Level level, BlockState state,
			BlockPos pos, LivingEntity owner) {
		// Depletion makes isCorrectToolForDrops false, so a depleted pickaxe earns nothing here.
		if (this.isCorrectToolForDrops(itemStack, state)) {
			this.addXp(itemStack, XP_PER_BLOCK);
		}
		return super.mineBlock(itemStack, level, state, pos, owner);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Sneak-use toggles the mining mode, and otherwise the plain Item use runs.
        return !player.isShiftKeyDown() ?
                super.use(level, player, hand) : this.changeMiningMode(level, player, hand);
    }

	@SuppressWarnings("deprecation")
	@Override
	public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
			// Blocked enchantments are refused before Item's own check.
			if (this.enchantmentBlocked(enchantment)) {
				return false;
			}
			return super.supportsEnchantment(stack, enchantment);
	}

	@Override
	public boolean canBeHurtBy(ItemStack stack, DamageSource source) {
		// Tier rules can grant immunity to a damage source before the vanilla check runs.
		if(!tierAllowsDamage(stack, source)) return false;
		return super.canBeHurtBy(stack, source);
	}

	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity,
			Consumer<Item> onBroken) {
		// The damage applied is whatever getDamageItem computes for the requested amount.
		return this.getDamageItem(stack, amount);
	}

	@Override
	public float getDestroySpeed(ItemStack itemStack, BlockState state) {
		// A depleted pickaxe mines at 1.0 on every block.
		if (this.isDepleted(itemStack)) {
			return 1.0F;
		}
		return super.getDestroySpeed(itemStack, state);
	}

    @Override
    public boolean isCorrectToolForDrops(ItemStack itemStack, BlockState state) {
        // Depletion also removes drops, on top of the slower mining.
        if (this.isDepleted(itemStack)) {
            return false;
        }
        return super.isCorrectToolForDrops(itemStack, state);
    }
}
