/*
 * Axe that gains experience from correct-tool mining and from mobs it kills. Sneak-use switches
 * its mining mode, and a successful use on a block repeats over an area. Tooltips, enchantment
 * blocking, damage handling and depletion come from MiningEvolvingTool helpers. A depleted axe
 * mines at speed 1 and never counts as the correct tool, so it yields no drops and earns no mining
 * experience.
 */
package com.alrono.scgtools.item.tools;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class EvolvingAxe extends AxeItem implements MiningEvolvingTool {

	public EvolvingAxe(ToolMaterial material, float baseAttackDamage,
					   float baseAttackSpeed, Properties props) {
		super(material, baseAttackDamage, baseAttackSpeed, props);
	}

	/**
	 * Fixed values returned to the MiningEvolvingTool contract; they are independent of the
	 * constructor arguments.
	 */
	@Override
	public float getBaseAttackDamage() {
		return 7f;
	}

	@Override
	public float getBaseAttackSpeed() {
		return -3.2F;
	}

	@Override
	public TagKey<Block> getMineableTag() {
		return BlockTags.MINEABLE_WITH_AXE;
	}

	@Override
	public boolean mineBlock(ItemStack itemStack, Level level, BlockState state,
			BlockPos pos, LivingEntity owner) {
		// isCorrectToolForDrops is false when the axe is depleted, so this check also stops
		// experience gain from a depleted axe.
		if (this.isCorrectToolForDrops(itemStack, state)) {
			this.addXp(itemStack, 1);
		}
		return super.mineBlock(itemStack, level, state, pos, owner);
	}

	@Override
	public void postHurtEnemy(ItemStack itemStack, LivingEntity mob, LivingEntity attacker) {
		super.postHurtEnemy(itemStack, mob, attacker);

		// getExperienceReward needs a ServerLevel, so experience is granted on the server only.
		if(!(attacker.level() instanceof ServerLevel level)) return;
		// Only a hit that leaves the mob dead or dying counts. The grant equals that mob's
		// experience reward, so a mob worth 5 adds 5.
		if(!mob.isDeadOrDying()) return;

		this.addXp(itemStack, mob.getExperienceReward(level, attacker));
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context,
								TooltipDisplay display,
								Consumer<Component> builder, TooltipFlag tooltipFlag) {
		// The evolving and mining-mode lines are placed before whatever the superclass adds.
		this.evolvingTooltip(itemStack, builder, tooltipFlag);
		this.miningModeTooltip(itemStack, builder);

		super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Sneak-use toggles the mining mode instead of doing the normal axe use.
        return !player.isShiftKeyDown() ?
                super.use(level, player, hand) : this.changeMiningMode(level, player, hand);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// The clicked block is handled first, and the area is processed only if that first use
		// consumed the action.
		InteractionResult result = super.useOn(context);
		if (result.consumesAction()) {
			// The lambda calls super.useOn, not this.useOn, so each surrounding block gets the
			// plain axe behaviour and the area step never recurses.
			this.useOnArea(context, (ctx) -> super.useOn(ctx), false);
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
			// Blocked enchantments are refused before the vanilla check is asked.
			if (this.enchantmentBlocked(enchantment)) {
				return false;
			}
			return super.supportsEnchantment(stack, enchantment);
	}

	/**
	 * The damage returned comes entirely from getDamageItem for the requested amount.
	 */
	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity,
			Consumer<Item> onBroken) {
		return this.getDamageItem(stack, amount);
	}

	@Override
	public float getDestroySpeed(ItemStack itemStack, BlockState state) {
		// A depleted axe mines at 1.0, whatever the block.
		if (this.isDepleted(itemStack)) {
			return 1.0F;
		}
		return super.getDestroySpeed(itemStack, state);
	}

    @Override
    public boolean isCorrectToolForDrops(ItemStack itemStack, BlockState state) {
        if (this.isDepleted(itemStack)) {
            return false;
        }
        return super.isCorrectToolForDrops(itemStack, state);
    }

	@Override
	public boolean canBeHurtBy(ItemStack stack, DamageSource source) {
		// The tier check comes first and can make the item immune to the given damage source
		// before the vanilla rules apply.
		if(!tierAllowsDamage(stack, source)) return false;
		return super.canBeHurtBy(stack, source);
	}
}
