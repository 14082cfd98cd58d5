/*
 * Hoe that gains experience both from correct-tool mining and from each block it tills. Sneak-use
 * switches its mining mode, and a successful till on a block is repeated over an area. As with the
 * other evolving tools, MiningEvolvingTool helpers handle tooltips, enchantment blocking, damage,
 * tier-based damage immunity and depletion.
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
import net.minecraft.world.item.HoeItem;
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

public class EvolvingHoe extends HoeItem implements MiningEvolvingTool {

	/**
	 * Kept from the constructor so that getBaseAttackDamage and getBaseAttackSpeed report what
	 * ModItems passed in, which is 0 and 0.
	 */
	private final float baseAttackDamage;
	private final float baseAttackSpeed;

	public EvolvingHoe(ToolMaterial material, float baseAttackDamage, float baseAttackSpeed, Properties props) {
		super(material, baseAttackDamage, baseAttackSpeed, props);
		this.baseAttackDamage = baseAttackDamage;
		this.baseAttackSpeed = baseAttackSpeed;
	}

	@Override
	public float getBaseAttackDamage() {
		return this.baseAttackDamage;
	}

	@Override
	public float getBaseAttackSpeed() {
		return this.baseAttackSpeed;
	}

	@Override
	public TagKey<Block> getMineableTag() {
		return BlockTags.MINEABLE_WITH_HOE;
	}

	@Override
	public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay display,
								Consumer<Component> builder, TooltipFlag tooltipFlag) {
		// The tool's own lines go before those added by HoeItem.
		this.evolvingTooltip(itemStack, builder, tooltipFlag);
		this.miningModeTooltip(itemStack, builder);
		super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
	}

	@Override
	public boolean mineBlock(ItemStack itemStack, Level level, BlockState state,
			BlockPos pos, LivingEntity owner) {
		// Depletion makes isCorrectToolForDrops false, so a depleted hoe earns no mining
		// experience.
		if (this.isCorrectToolForDrops(itemStack, state)) {
			this.addXp(itemStack, 1);
		}
		return super.mineBlock(itemStack, level, state, pos, owner);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Sneak-use toggles the mining mode, and otherwise the normal hoe use runs.
        return !player.isShiftKeyDown() ?
                super.use(level, player, hand) : this.changeMiningMode(level, player, hand);
    }

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// The clicked block is tilled first, and only a consuming result goes on to the area pass.
		// That pass reuses tillAndGrantXp with the true flag, so every tilled block earns
		// experience. For example, the clicked block plus three tilled neighbours gives 4
		// experience.
		InteractionResult result = this.tillAndGrantXp(context);
		if (result.consumesAction()) {
			this.useOnArea(context, this::tillAndGrantXp, true);
		}
		return result;
	}

	private InteractionResult tillAndGrantXp(UseOnContext context) {
		// Calls HoeItem's useOn directly, which avoids re-entering this class's area logic.
		InteractionResult result = super.useOn(context);
		// Experience is added only on the server, so each tilled block is counted once even though
		// useOn also runs on the client.
		if (result.consumesAction() && !context.getLevel().isClientSide()) {
			this.addXp(context.getItemInHand(), 1);
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
			// Blocked enchantments are rejected before the vanilla check.
			if (this.enchantmentBlocked(enchantment)) {
				return false;
			}
			return super.supportsEnchantment(stack, enchantment);
	}

	@Override
	public boolean canBeHurtBy(ItemStack stack, DamageSource source) {
		// Tier rules can make the hoe immune to a damage source before the vanilla rules are
		// consulted.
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
		// A depleted hoe mines at 1.0 on every block.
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
}
