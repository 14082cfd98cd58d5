package com.alrono.scgtools.forge;

import com.alrono.scgtools.block.entities.ModBlockEntities;
import com.alrono.scgtools.recipe.ForgeRecipeInput;
import com.alrono.scgtools.recipe.ModRecipes;
import com.alrono.scgtools.recipe.SimpleForgeRecipe;
import com.alrono.scgtools.recipe.ToolForgeRecipe;
import com.alrono.scgtools.utility.enums.UpgradeValidationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jspecify.annotations.Nullable;

public class ForgeBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Slots 0-5 form the recipe grid, 6 holds the item being forged and 7 the output preview.
     * MAIN_SLOT and OUTPUT_SLOT must stay at or above RECIPE_SLOTS, because every loop over
     * 0..RECIPE_SLOTS-1 treats those indices as grid.
     */
    public static final int RECIPE_SLOTS = 6;
    public static final int MAIN_SLOT = 6;
    public static final int OUTPUT_SLOT = 7;
    public static final int TOTAL_SLOTS = 8;

    public static class ForgeInventory extends ItemStacksResourceHandler {
        public ForgeInventory() { super(TOTAL_SLOTS); }
        @Override
        protected int getCapacity(int index, ItemResource resource) {
            // The main slot holds one item at most; every other slot keeps the handler's default
            // capacity.
            return (index == MAIN_SLOT) ? 1 : super.getCapacity(index,resource);
        }
    }

    /**
     * Set while updateResult runs, so changes made during a recompute don't start a nested one.
     */
    private boolean updating = false;
    private final ForgeInventory inventory = new ForgeInventory() {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            ForgeBlockEntity.this.setChanged();
            // Changes to the output slot, including writing the preview itself, don't recompute;
            // otherwise setting the preview would loop back here.
            if (index != OUTPUT_SLOT) updateResult();
        }
    };

    /**
     * Copies the grid and main slots into a temporary container so Containers.dropContents can
     * scatter them at the block's position. The output slot only holds a preview and never drops.
     */
    public void drops() {
        SimpleContainer inv = new SimpleContainer(inventory.size());
        for (int i = 0; i < inventory.size(); i++) {
            if (i == OUTPUT_SLOT) continue;
            ItemAccess itemAccess = ItemAccess.forHandlerIndex(inventory, i);
            inv.setItem(i, itemAccess.getResource().toStack(itemAccess.getAmount()));
        }
        Containers.dropContents(this.level, this.worldPosition, inv);
    }

    public ForgeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FORGE.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.scgtools.forge");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new ForgeMenu(containerId, inventory, this, this.inventory);
    }

    /**
     * Called whenever the grid or main slot changes. Recomputes the preview shown in the
     * output slot; the input slots are not modified.
     *
     * Ingredient consumption and XP payment happen in {@link #onCrafted(Player)}.
     */
    private void updateResult() {
        if (this.updating) return;
        // Recipe lookup needs the server's recipe access; on the client the output slot keeps
        // whatever was synced.
        if (!(this.level instanceof ServerLevel)) return;

        this.updating = true;
        try {
            setOutputPreview(buildPreview());
        } finally {
            // Cleared in finally so that an exception while matching doesn't block every later
            // recompute.
            this.updating = false;
        }
    }

    /**
     * Returns the result that WOULD be produced, without touching the inventory.
     * Returns ItemStack.EMPTY if no recipe matches.
     */
    private ItemStack buildPreview() {
        ForgeRecipeInput input = buildInput();

        // Try simple recipe first
        Optional<RecipeHolder<SimpleForgeRecipe>> simple = getSimpleRecipe();
        if (simple.isPresent()) {
            return simple.get().value().assemble(input);
        }

        // Try tool recipe — copy main without modifying it
        Optional<RecipeHolder<ToolForgeRecipe>> tool = getToolRecipe();
        if (tool.isPresent()) {
            ItemStack result = input.main().copy();
            tool.get().value().getOperation().apply(result, level.registryAccess());
            return result;
        }

        return ItemStack.EMPTY;
    }

    private Optional<RecipeHolder<ToolForgeRecipe>> getToolRecipe() {
        if (this.level instanceof ServerLevel serverLevel) {
            return serverLevel.recipeAccess().getRecipeFor(ModRecipes.FORGE_TOOL_TYPE.get(), buildInput(), this.level);
        }
        return Optional.empty();
    }

    private void setOutputPreview(ItemStack result) {
        if (result.isEmpty()) {
            // No match clears the output slot (empty resource, amount 0).
            inventory.set(OUTPUT_SLOT, ItemResource.EMPTY, 0);
        } else {
            // The output slot gets the result's full count.
            inventory.set(OUTPUT_SLOT, ItemResource.of(result), result.count());
        }
    }

    private Optional<RecipeHolder<SimpleForgeRecipe>> getSimpleRecipe() {
        if (this.level instanceof ServerLevel serverLevel) {
            return serverLevel.recipeAccess().getRecipeFor(ModRecipes.FORGE_SIMPLE_TYPE.get(), buildInput(), level);
        }
        return Optional.empty();
    }

    /**
     * The list always has RECIPE_SLOTS entries in slot order, empty grid slots included, followed
     * by the main slot as a separate stack.
     */
    private ForgeRecipeInput buildInput() {
        List<ItemStack> ingredients = new ArrayList<>();
        for (int i = 0; i < RECIPE_SLOTS; i++) {
            var res = inventory.getResource(i);
            ingredients.add(res.toStack(inventory.getAmountAsInt(i)));
        }
        var res = inventory.getResource(MAIN_SLOT);
        ItemStack main = res.toStack(inventory.getAmountAsInt(MAIN_SLOT));
        return new ForgeRecipeInput(ingredients, main);
    }

    /**
     * What the menu shows: the XP cost of the matched recipe, or -1 together with the
     * reason a matching tool-forge operation rejects the inputs when no recipe matches.
     */
    public record ForgeStatus(
            int xpCost,
            UpgradeValidationResult validation) {}

    /**
     * Runs the same recipe matching as the crafting flow, but instead of producing an item
     * it returns the matched recipe's XP cost, or -1 and the failure found by
     * {@link #findFailure()} when nothing matches.
     */
    public ForgeStatus getStatus() {
        // Same precedence as buildPreview (simple before tool), so the reported cost belongs to
        // the previewed item.
        var simple = getSimpleRecipe();
        if (simple.isPresent())
            return new ForgeStatus(simple.get().value().getXpCost(), UpgradeValidationResult.OK);
        var tool = getToolRecipe();
        if (tool.isPresent())
            return new ForgeStatus(tool.get().value().getXpCost(), UpgradeValidationResult.OK);

        // No recipe presently matches; look for a reason to report.
        return new ForgeStatus(-1, findFailure());
    }

    /**
     * Best-effort diagnosis for why nothing would forge: finds a tool recipe whose inputs
     * match and returns its operation's {@code validate()} result if that one is reported.
     * Returns OK in every other case.
     */
    private UpgradeValidationResult findFailure() {
        if (this.level instanceof ServerLevel serverLevel) {
            ForgeRecipeInput input = buildInput();
            // A wholly empty main slot is a clean no-op — don't complain.
            if (input.main().isEmpty()) return UpgradeValidationResult.OK;
            // Scans every tool recipe of this type rather than the single one getRecipeFor
            // returns. The first reported failure wins, in the recipe map's iteration order.
            for (var holder : serverLevel.recipeAccess().recipeMap()
                    .byType(ModRecipes.FORGE_TOOL_TYPE.get())) {
                if (!holder.value().matchesInputs(input)) continue;
                var r = holder.value().getOperation().validate(input.main());
                if (r.isReported()) return r;
            }
        }

        return UpgradeValidationResult.OK;
    }

    /** Whether the player can pay the given XP cost (in levels); creative players always can. */
    public boolean canAfford(Player player, int cost) {
        // A negative cost means no recipe matched. This is checked before the creative shortcut,
        // so a creative player can't craft when nothing matched.
        if (cost < 0) return false;
        if (player.isCreative()) return true;
        // Compares total points with the points needed to reach cost levels from zero. For
        // example, cost 5 needs 5*5+6*5 = 55 points.
        return player.totalExperience >= totalXpForLevel(cost);
    }

    /**
     * Whether a recipe is matched and the player can pay its XP cost.
     */
    public boolean canCraft(Player player) {
        return canAfford(player, getXpCost());
    }

    /** XP cost of the recipe that WOULD be crafted, or -1 if no recipe matches. */
    public int getXpCost() {
        var simple = getSimpleRecipe();
        if (simple.isPresent()) return simple.get().value().getXpCost();
        var tool = getToolRecipe();
        return tool.map(r -> r.value().getXpCost()).orElse(-1);
    }

    /**
     * Deducts the matched recipe's XP cost (unless creative), consumes its ingredients
     * and the main item, and refreshes the output preview.
     *
     * Returns without doing anything if no recipe matches.
     */
    public void onCrafted(Player player) {
        int cost = getXpCost();
        // No recipe matched, so no XP is taken and nothing is consumed.
        if (cost < 0) return;

        if (!player.isCreative()) {
            // Removes the points needed to reach cost levels from zero, not the difference from
            // the player's current level. For example, cost 3 removes 27 points.
            int requiredXp = totalXpForLevel(cost);
            player.giveExperiencePoints(-requiredXp);
        }

        // Consume ingredients indicated by the recipe
        var simple = getSimpleRecipe();
        // Simple recipes take precedence here too, so the ingredients consumed belong to the
        // recipe that was previewed.
        if (simple.isPresent()) {
            consumeIngredients(simple.get().value().getIngredients(), true);
        } else {
            getToolRecipe().ifPresent(r -> consumeIngredients(r.value().getIngredients(), true));
        }

        updateResult();
    }

    /** Total XP points needed to have exactly {@code level} levels. */
    private int totalXpForLevel(int level) {
        // Piecewise total-XP curve. Worked values: 16 -> 256+96 = 352; 17 -> 722.5-688.5+360 =
        // 394; 32 -> 4608-5200+2220 = 1628. The .5 terms cancel for whole levels.
        if (level <= 16)  return level * level + 6 * level;
        if (level <= 31)  return (int)(2.5 * level * level - 40.5 * level + 360.0);
        return (int)(4.5 * level * level - 162.5 * level + 2220.0);
    }

    private void consumeIngredients(List<SizedIngredient> required, boolean consumeMain) {
        // All extractions share one root transaction and are committed together. If anything
        // throws before commit, closing the transaction discards them.
        try (Transaction tx = Transaction.openRoot()) {
            for (var ingredient : required) {
                int remaining = ingredient.count();
                // A requirement can be spread over several grid slots. Slots are drained in index
                // order until the count is covered.
                for (int i = 0; i < RECIPE_SLOTS && remaining > 0; i++) {
                    var res = inventory.getResource(i);
                    if (res.isEmpty()) continue;
                    // The ingredient is tested against a one-item stack, so only the item matters,
                    // not how many the slot holds.
                    if (ingredient.ingredient().test(res.toStack(1))) {
                        // Never takes more than the slot holds or more than is still needed.
                        int taken = Math.min(inventory.getAmountAsInt(i), remaining);
                        inventory.extract(i, res, taken, tx);
                        remaining -= taken;
                    }
                }
            }
            if (consumeMain) {
                var res = inventory.getResource(MAIN_SLOT);
                // Empties the whole main slot, which holds at most one item.
                if (!res.isEmpty()) inventory.extract(MAIN_SLOT, res, inventory.getAmountAsInt(MAIN_SLOT), tx);
            }
            tx.commit();
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Stored under "items"; loadAdditional reads the same key. If the key is absent, the
        // inventory is left as it is.
        output.putChild("items", this.inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        input.child("items").ifPresent(this.inventory::deserialize);
    }
}
