// Stand-in for Minecraft's item: a component prototype plus the behaviour hooks mods override.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;
import org.jspecify.annotations.Nullable;

public class Item implements ItemLike {
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");

    private final Map<DataComponentType<?>, Object> components;
    private final int maxStackSize;
    private final int attackDurabilityCost;
    private final @Nullable ResourceKey<Item> id;

    /**
     * An absent id is accepted here, whereas Minecraft's item constructor throws when its
     * properties have no id set.
     */
    public Item(Properties properties) {
        this.components = Collections.unmodifiableMap(new LinkedHashMap<>(properties.components));
        this.maxStackSize = properties.maxStackSize;
        this.attackDurabilityCost = properties.attackDurabilityCost;
        this.id = properties.id;
    }

    Map<DataComponentType<?>, Object> prototype() { return components; }

    @Override public Item asItem() { return this; }

    public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public String getDescriptionId() {
        Identifier key = id != null ? id.identifier() : BuiltInRegistries.ITEM.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.getNamespace() + "." + key.getPath();
    }

    /**
     * Always passes in this stub, whereas Minecraft's default use first tries components such as
     * consumable and equippable.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        Tool tool = stack.get(DataComponents.TOOL);
        if (tool == null) return false;
        if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F && tool.damagePerBlock() > 0) {
            stack.hurtAndBreak(tool.damagePerBlock(), owner, EquipmentSlot.MAINHAND);
        }
        return true;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attackDurabilityCost > 0) stack.hurtAndBreak(attackDurabilityCost, attacker, EquipmentSlot.MAINHAND);
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> builder, TooltipFlag flag) {}

    /**
     * The enchantment argument is ignored here, so a stack with an enchantable component accepts
     * every enchantment; NeoForge instead asks the enchantment whether it supports the item.
     */
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        return stack.has(DataComponents.ENCHANTABLE);
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }

    public boolean canBeHurtBy(ItemStack stack, DamageSource source) { return true; }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, Consumer<Item> onBroken) {
        return amount;
    }

    // Shared by the vanilla tools: turn the clicked block through the ability (and its event), then damage the tool.
    static InteractionResult modifyClickedBlock(UseOnContext context, ItemAbility ability, SoundEvent sound, boolean needsAirAbove) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (needsAirAbove && (context.getClickedFace() == Direction.DOWN || !level.getBlockState(pos.above()).isAir())) return InteractionResult.PASS;
        BlockState modified = level.getBlockState(pos).getToolModifiedState(context, ability, false);
        if (modified == null) return InteractionResult.PASS;
        Player player = context.getPlayer();
        level.playSound(player, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
        if (!level.isClientSide()) {
            level.setBlock(pos, modified, Block.UPDATE_ALL | Block.UPDATE_IMMEDIATE);
            if (player != null) context.getItemInHand().hurtAndBreak(1, player, context.getHand().asEquipmentSlot());
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public String toString() {
        Identifier key = BuiltInRegistries.ITEM.getKey(this);
        return key == null ? super.toString() : key.toString();
    }

    public interface TooltipContext {
        /**
         * This context carries nothing in this stub, whereas Minecraft's exposes registries, tick
         * rate and map data.
         */
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private int maxStackSize = 64;
        private int attackDurabilityCost;
        private @Nullable ResourceKey<Item> id;

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /**
         * Stack size is kept as a field here, not as Minecraft's max stack size component, so a
         * stack cannot change it through its components.
         */
        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, BlockTags.MINEABLE_WITH_PICKAXE, attackDamage, attackSpeed);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            HolderSet<Block> cobweb = HolderSet.direct(Blocks.COBWEB.builtInRegistryHolder());
            commonTool(material, attackDamage, attackSpeed, 1);
            return component(DataComponents.TOOL, new Tool(List.of(
                    Tool.Rule.minesAndDrops(cobweb, 15.0F),
                    Tool.Rule.overrideSpeed(tag(BlockTags.SWORD_INSTANTLY_MINES), Float.MAX_VALUE),
                    Tool.Rule.overrideSpeed(tag(BlockTags.SWORD_EFFICIENT), 1.5F)), 1.0F, 2, false));
        }

        Properties tool(ToolMaterial material, TagKey<Block> mineable, float attackDamage, float attackSpeed) {
            commonTool(material, attackDamage, attackSpeed, 2);
            return component(DataComponents.TOOL, new Tool(List.of(
                    Tool.Rule.deniesDrops(tag(material.incorrectBlocksForDrops())),
                    Tool.Rule.minesAndDrops(tag(mineable), material.speed())), 1.0F, 1, true));
        }

        private void commonTool(ToolMaterial material, float attackDamage, float attackSpeed, int attackCost) {
            durability(material.durability());
            attackDurabilityCost = attackCost;
            component(DataComponents.ENCHANTABLE, new Enchantable(material.enchantmentValue()));
            component(DataComponents.REPAIRABLE, new Repairable(BuiltInRegistries.ITEM.getOrThrow(material.repairItems())));
            component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                            attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,
                            attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build());
        }

        private static HolderSet<Block> tag(TagKey<Block> tag) {
            return BuiltInRegistries.BLOCK.getOrThrow(tag);
        }
    }
}
