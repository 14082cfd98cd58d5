package com.alrono.scgtools.forge;

import com.alrono.scgtools.menu.ModMenus;
import com.alrono.scgtools.utility.enums.UpgradeValidationResult;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ResourceHandlerSlot;

/**
 * The forge's menu: six grid slots, the main slot and the output slot, above the player's
 * inventory. The server side reports the status of the forge to the client through data slots.
 */
public class ForgeMenu extends AbstractContainerMenu {
    // Data slot indices: validation result ordinal, XP cost, and whether the player can pay it.
    private static final int DATA_VALIDATION = 0;
    private static final int DATA_XP_COST = 1;
    private static final int DATA_AFFORD = 2;

    private final ForgeBlockEntity blockEntity;
    private final ContainerData data;

    /**
     * Client side: the block position comes from the buffer the server wrote when opening the menu.
     * The slots show a local copy that the server keeps in sync.
     */
    public ForgeMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, playerInventory,
                (ForgeBlockEntity) playerInventory.player.level().getBlockEntity(extraData.readBlockPos()),
                new ForgeBlockEntity.ForgeInventory(), new SimpleContainerData(3));
    }

    /**
     * Server side, from ForgeBlockEntity.createMenu. The data slots are read from the block entity
     * each time they are synced.
     */
    public ForgeMenu(int containerId, Inventory playerInventory, ForgeBlockEntity blockEntity,
                     ForgeBlockEntity.ForgeInventory inventory) {
        this(containerId, playerInventory, blockEntity, inventory, new ContainerData() {
            @Override
            public int get(int index) {
                ForgeBlockEntity.ForgeStatus status = blockEntity.getStatus();
                return switch (index) {
                    case DATA_VALIDATION -> status.validation().ordinal();
                    case DATA_XP_COST -> status.xpCost();
                    default -> blockEntity.canAfford(playerInventory.player, status.xpCost()) ? 1 : 0;
                };
            }

            @Override
            public void set(int index, int value) {}

            @Override
            public int getCount() { return 3; }
        });
    }

    private ForgeMenu(int containerId, Inventory playerInventory, ForgeBlockEntity blockEntity,
                      ForgeBlockEntity.ForgeInventory inventory, ContainerData data) {
        super(ModMenus.FORGE.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;

        // Grid in two columns and three rows, then the main slot and the output slot.
        for (int i = 0; i < ForgeBlockEntity.RECIPE_SLOTS; i++) {
            this.addSlot(new ResourceHandlerSlot(inventory, i, 8 + 18 * (i % 2), 12 + 18 * (i / 2)));
        }
        this.addSlot(new ResourceHandlerSlot(inventory, ForgeBlockEntity.MAIN_SLOT, 72, 30));
        this.addSlot(new ResourceHandlerSlot(inventory, ForgeBlockEntity.OUTPUT_SLOT, 152, 30) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public boolean mayPickup(Player player) {
                return blockEntity.canCraft(player);
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                blockEntity.onCrafted(player);
                super.onTake(player, stack);
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
        this.addDataSlots(data);
    }

    public UpgradeValidationResult getValidation() {
        return UpgradeValidationResult.values()[this.data.get(DATA_VALIDATION)];
    }

    public int getXpCost() {
        return this.data.get(DATA_XP_COST);
    }

    public boolean canAffordXp() {
        return this.data.get(DATA_AFFORD) != 0;
    }

    /**
     * Forge slots move to the player's inventory; the player's stacks move into the grid and the
     * main slot. Taking the output this way crafts it like a normal take.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;
        ItemStack original = slot.getItem().copy();
        ItemStack moving = original.copy();
        boolean moved = index < ForgeBlockEntity.TOTAL_SLOTS
                ? this.moveItemStackTo(moving, ForgeBlockEntity.TOTAL_SLOTS, this.slots.size(), true)
                : this.moveItemStackTo(moving, 0, ForgeBlockEntity.OUTPUT_SLOT, false);
        if (!moved) return ItemStack.EMPTY;
        slot.onTake(player, slot.remove(original.getCount() - moving.getCount()));
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        if (this.blockEntity == null || this.blockEntity.isRemoved()) return false;
        BlockPos pos = this.blockEntity.getBlockPos();
        return player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0;
    }
}
