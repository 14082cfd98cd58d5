/*
 * Implements a levelling sword as a plain Item whose mining rules, attack attributes and
 * durability all come from EvolvingTool's tier and level logic. XP is earned only on the server,
 * from the experience reward of a mob that the hit leaves dead or dying. Right-click is offered to
 * each enabled use-type upgrade in list order, and the first one that does not answer PASS decides
 * the result. The cycle key flips the first use-type upgrade and reports its new state. A depleted
 * stack skips upgrades, mines at neutral speed and drops nothing.
 */
package com.alrono.scgtools.item.tools;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.item.tools.upgrades.UseUpgrade;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class EvolvingSword extends Item implements EvolvingTool {

    public EvolvingSword(Properties props) {
        super(props);
    }

    @Override
    public void appendHoverText(ItemStack itemStack,
            TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        evolvingTooltip(itemStack, builder, tooltipFlag);
        // The tooltip shows one ON/OFF line per use-type upgrade, so a sword with several upgrades
        // shows each state, even though the cycle key only ever toggles the first.
        List<ToolUpgrade> upgrades = itemStack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades != null) {
            for (ToolUpgrade upgrade : upgrades) {
                if (upgrade instanceof UseUpgrade use) {
                    builder.accept(Component.literal(upgrade.getDisplayName() + ": " + (use.isEnabled(itemStack) ? "ON" : "OFF")));
                }
            }
        }
        super.appendHoverText(itemStack, context, display, builder, tooltipFlag);
    }

    @Override
    public void postHurtEnemy(ItemStack itemStack, LivingEntity mob, LivingEntity attacker) {
        super.postHurtEnemy(itemStack, mob, attacker);

        // XP is added only on the server side, and getExperienceReward needs the ServerLevel bound
        // here.
        if (!(attacker.level() instanceof ServerLevel serverLevel)) return;

        // A hit that leaves the mob alive earns nothing; a kill worth 5 experience adds 5 XP.
        if (!mob.isDeadOrDying()) return;

        addXp(itemStack, mob.getExperienceReward(serverLevel, attacker));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Depleted stacks bypass every upgrade and behave like a plain item.
        if (isDepleted(stack)) return super.use(level, player, hand);

        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades != null) {
            for (ToolUpgrade upgrade : upgrades) {
                if (upgrade instanceof UseUpgrade use && use.isEnabled(stack)) {
                    InteractionResult result = use.onUse(level, player, hand, stack);
                    // Example: with upgrades [A disabled, B enabled returning PASS, C enabled
                    // returning SUCCESS], A is skipped, B passes, and C's SUCCESS is returned. If
                    // no upgrade answers, the superclass handles the click.
                    if (result != InteractionResult.PASS) {
                        return result;
                    }
                }
            }
        }

        return super.use(level, player, hand);
    }

    @Override
    public void handleCycleKey(ServerPlayer player, ItemStack stack) {
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null) return;
        for (ToolUpgrade upgrade : upgrades) {
            // The loop stops after the first use-type upgrade, so later ones cannot be toggled
            // from the key.
            if (upgrade instanceof UseUpgrade use) {
                use.toggle(stack);
                String state = use.isEnabled(stack) ? "ON" : "OFF";
                player.sendOverlayMessage(Component.literal(upgrade.getDisplayName() + ": " + state));
                return;
            }
        }
    }

    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        if (enchantmentBlocked(enchantment)) return false;
        return super.supportsEnchantment(stack, enchantment);
    }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount,
            @Nullable T entity, Consumer<Item> onBroken) {
        // The entity and onBroken arguments are not consulted. A hit that would reach the maximum
        // pins damage there and returns 0; otherwise the amount passes through.
        return getDamageItem(stack, amount);
    }

    @Override
    public float getDestroySpeed(ItemStack itemStack, BlockState state) {
        if (isDepleted(itemStack)) return 1.0F;
        return super.getDestroySpeed(itemStack, state);
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack itemStack, BlockState state) {
        if (isDepleted(itemStack)) return false;
        return super.isCorrectToolForDrops(itemStack, state);
    }

    @Override
    public boolean canBeHurtBy(ItemStack stack, DamageSource source) {
        if (!tierAllowsDamage(stack, source)) return false;
        return super.canBeHurtBy(stack, source);
    }

    @Override
    public Tool buildTool(ToolMaterial mat, HolderGetter<Block> blocks) {
        // Replaces the default material-based rules, and the material argument is ignored, so
        // every tier mines alike. Rules are matched in order: cobweb mines and drops at 15, blocks
        // a sword instantly mines get unlimited speed, and sword-efficient blocks get 1.5.
        // Anything else mines at 1.0, each block costs 2 durability, and creative players cannot
        // break blocks with it.
        return new Tool(
                List.of(
                        Tool.Rule.minesAndDrops(HolderSet.direct(Blocks.COBWEB.builtInRegistryHolder()), 15.0F),
                        Tool.Rule.overrideSpeed(blocks.getOrThrow(BlockTags.SWORD_INSTANTLY_MINES), Float.MAX_VALUE),
                        Tool.Rule.overrideSpeed(blocks.getOrThrow(getMineableTag()), 1.5F)), 1.0F, 2, false);
    }

    @Override
    public TagKey<Block> getMineableTag() {
        return BlockTags.SWORD_EFFICIENT;
    }

    @Override
    public float getBaseAttackDamage() {
        // Fed to applyTier, which adds the material's attack damage bonus to this value. The speed
        // below is used unchanged.
        return 3.0F;
    }

    @Override
    public float getBaseAttackSpeed() {
        return -2.4F;
    }
}
