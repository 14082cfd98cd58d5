/*
 * Turns a vanilla shovel into a levelling tool whose per-stack state is handled by the
 * EvolvingTool defaults. Mining a block the shovel is correct for grants one XP. Once the stack is
 * depleted it mines at neutral speed, drops nothing, and so earns no XP. Right-click on a block
 * goes to an active compactor upgrade if there is one; otherwise it runs the normal shovel action
 * and then repeats it over an area. Sneak-right-click switches mining mode instead of doing the
 * normal use.
 */
package com.alrono.scgtools.item.tools;

import com.alrono.scgtools.item.tools.upgrades.CompactorUpgrade;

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
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class EvolvingShovel extends ShovelItem implements MiningEvolvingTool {

    private final float baseAttackDamage;
    private final float baseAttackSpeed;

    /**
     * Keeps the constructor's damage and speed so that getBaseAttackDamage and getBaseAttackSpeed
     * can hand them to applyTier, which rebuilds the attribute modifiers for each tier.
     */
    public EvolvingShovel(ToolMaterial material, float baseAttackDamage, float baseAttackSpeed, Properties props) {
        super(material, baseAttackDamage, baseAttackSpeed, props);
        this.baseAttackDamage = baseAttackDamage;
        this.baseAttackSpeed = baseAttackSpeed;
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
            TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        evolvingTooltip(itemStack, builder, tooltipFlag);
        miningModeTooltip(itemStack, builder);
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }

    @Override
    public boolean mineBlock(ItemStack itemStack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        // isCorrectToolForDrops already returns false for a depleted stack, so a worn-out shovel
        // gains no XP from mining.
        if (this.isCorrectToolForDrops(itemStack, state)) {
            addXp(itemStack, 1);
        }
        return super.mineBlock(itemStack, level, state, pos, owner);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!player.isShiftKeyDown()) return super.use(level, player, hand);

        return changeMiningMode(level, player, hand);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        ItemStack stack = context.getItemInHand();
        CompactorUpgrade compactor = CompactorUpgrade.active(stack);
        // An active compactor takes over the click entirely and the area pass below is skipped. A
        // depleted stack falls through to the normal action.
        if (compactor != null && !isDepleted(stack)) {
            return compactor.tryCompact(context);
        }
        InteractionResult result = super.useOn(context);
        // The area pass runs only when the clicked block itself was changed. The lambda lets the
        // area helper reuse ShovelItem's own useOn for each extra position.
        if (result.consumesAction()) {
            useOnArea(context, c -> super.useOn(c), true);
        }
        return result;
    }

    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        if (enchantmentBlocked(enchantment)) return false;
        return super.supportsEnchantment(stack, enchantment);
    }

    @Override
    public boolean canBeHurtBy(ItemStack stack, DamageSource source) {
        if (!tierAllowsDamage(stack, source)) return false;
        return super.canBeHurtBy(stack, source);
    }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount,
            @Nullable T entity, Consumer<Item> onBroken) {
        // The entity and onBroken arguments are not consulted. The returned amount is what the
        // caller should apply, and it is zero when the stack was pinned at its maximum.
        return getDamageItem(stack, amount);
    }

    @Override
    public float getDestroySpeed(ItemStack itemStack, BlockState state) {
        // A depleted stack mines every block at 1.0, the neutral speed.
        if (isDepleted(itemStack)) return 1.0F;
        return super.getDestroySpeed(itemStack, state);
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack itemStack, BlockState state) {
        if (isDepleted(itemStack)) return false;
        return super.isCorrectToolForDrops(itemStack, state);
    }

    @Override
    public TagKey<Block> getMineableTag() {
        return BlockTags.MINEABLE_WITH_SHOVEL;
    }

    @Override
    public float getBaseAttackDamage() {
        return baseAttackDamage;
    }

    @Override
    public float getBaseAttackSpeed() {
        return baseAttackSpeed;
    }
}
