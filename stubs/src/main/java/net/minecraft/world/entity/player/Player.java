// Stand-in for Minecraft's player: inventory, experience, creative flag, cooldowns, messages, menus and the actions tests perform.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.jspecify.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public @Nullable AbstractContainerMenu containerMenu;
    public int totalExperience;
    private boolean creative;
    public final List<Component> overlayMessages = new ArrayList<>();

    protected Player(Level level) {
        super(level);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        getAttribute(Attributes.ATTACK_SPEED).setBaseValue(4.0);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
    }

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    @Override public float getEyeHeight() { return 1.62F; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelectedItem();
            case OFFHAND -> inventory.getItem(Inventory.SLOT_OFFHAND);
            default -> super.getItemBySlot(slot);
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.getSelectedSlot(), stack);
            case OFFHAND -> inventory.setItem(Inventory.SLOT_OFFHAND, stack);
            default -> super.setItemSlot(slot, stack);
        }
    }

    public static int totalXpForLevel(int level) {
        if (level <= 16) return level * level + 6 * level;
        if (level <= 31) return (int) (2.5 * level * level - 40.5 * level + 360.0);
        return (int) (4.5 * level * level - 162.5 * level + 2220.0);
    }

    public void giveExperiencePoints(int amount) {
        // Only totalExperience changes; Minecraft also updates the level and level progress.
        totalExperience = Math.max(0, totalExperience + amount);
    }

    public float getDestroySpeed(BlockState state, BlockPos pos) {
        // Only the tool speed goes to the event; Minecraft also counts efficiency, effects, water
        // and being off the ground.
        float speed = getMainHandItem().getDestroySpeed(state);
        return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, state, speed, pos)).getNewSpeed();
    }

    public double blockInteractionRange() { return 4.5; }

    public HitResult pick(double range, float partialTick, boolean fluids) {
        Vec3 eye = getEyePosition(partialTick);
        Vec3 end = eye.add(getViewVector(partialTick).scale(range));
        return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
                fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    public void attack(Entity target) {
        if (!(target instanceof LivingEntity living) || !(level instanceof ServerLevel sl)) return;
        // Plain attribute damage; Minecraft's attack also has crits, sweeps, knockback, the attack
        // cooldown and its attack event.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        if (living.hurtServer(sl, new DamageSource(Set.of(), this), damage)) {
            getMainHandItem().postHurtEnemy(living, this);
        }
    }

    /**
     * Always empty and never sets containerMenu; Minecraft's server player builds and opens the
     * menu.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) { return OptionalInt.empty(); }

    public void closeContainer() { containerMenu = null; }

    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }

    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || cooldowns.isOnCooldown(stack)) return InteractionResult.PASS;
        return stack.use(level, this, hand);
    }

    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        Vec3 hitAt = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        BlockHitResult hit = new BlockHitResult(hitAt, face, pos, false);
        ItemStack stack = getItemInHand(hand);
        boolean bypass = isShiftKeyDown() && !(getMainHandItem().isEmpty() && getOffhandItem().isEmpty());
        if (!bypass) {
            // The block's useItemOn is never asked; Minecraft tries it with the item before
            // useWithoutItem.
            InteractionResult r = level.getBlockState(pos).useWithoutItem(level, this, hit);
            if (r.consumesAction()) return r;
        }
        if (stack.isEmpty() || cooldowns.isOnCooldown(stack)) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(level, this, hand, stack, hit));
    }

    @Override
    public void tick() {
        // Only the Post tick event is posted; NeoForge also posts Pre at the start of a player
        // tick.
        baseTick();
        cooldowns.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
