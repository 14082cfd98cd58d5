/*
 * Checks what the JEI runtime shows for the forge after the recipes reach the client. It covers
 * subtype count, the forge as catalyst of both categories, the pages for recipes and upgrades with
 * their input and output stacks, and the client's cached recipe lists. Those lists must hold the
 * synced recipes and be empty after logout.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.jei.category.ForgeRecipeCategory;
import com.alrono.scgtools.jei.category.ForgeUpgradeCategory;
import com.alrono.scgtools.jei.display.ForgeDisplay;
import com.alrono.scgtools.jei.display.ForgeUpgradeDisplay;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.events.ModRecipeSyncClient;

import java.util.List;

import mezz.jei.runtime.JeiRuntime;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class JeiTest extends GameTest {
    /**
     * Reads the TOOL_TIER component, or null if the stack has none.
     */
    private static ToolTier tier(ItemStack stack) {
        return stack.get(ModDataComponents.TOOL_TIER.get());
    }

    @Test
    void jeiShowsTheSyncedForgeRecipesAndTheClientDropsThemOnLogout() {
        JeiRuntime jei = game.jei;
        assertEquals(5, jei.subtypes().size());
        assertEquals(List.of(ModBlocks.FORGE.get().asItem()), jei.catalysts(ForgeRecipeCategory.TYPE));
        assertEquals(List.of(ModBlocks.FORGE.get().asItem()), jei.catalysts(ForgeUpgradeCategory.TYPE));

        List<JeiRuntime.Page<ForgeDisplay>> recipes = jei.pages(ForgeRecipeCategory.TYPE);
        // One simple page plus 4 * 5 = 20 tier-up pages; the simple one is the mending gem recipe.
        assertEquals(1 + 4 * 5, recipes.size());
        JeiRuntime.Page<ForgeDisplay> gem = recipes.stream().filter(p -> p.recipe instanceof ForgeDisplay.Simple).findFirst().orElseThrow();
        assertTrue(gem.inputs().stream().anyMatch(s -> s.displayed().is(Items.DIAMOND)));
        assertTrue(gem.outputs().getFirst().displayed().is(ModItems.MENDING_GEM.get()));
        assertTrue(gem.drawn().stream().anyMatch(d -> "30".equals(d.text())));
        // The page taking a hoe to DRACONIC must show a NETHERITE hoe as its last input and a
        // DRACONIC hoe as output.
        JeiRuntime.Page<ForgeDisplay> tierUp = recipes.stream()
                .filter(p -> p.recipe instanceof ForgeDisplay.TierUp t && t.operation().to() == ToolTier.DRACONIC
                        && t.tool() == ModItems.HOE.get()).findFirst().orElseThrow();
        assertEquals(ToolTier.NETHERITE, tier(tierUp.inputs().getLast().displayed()));
        assertEquals(ToolTier.DRACONIC, tier(tierUp.outputs().getFirst().displayed()));

        List<JeiRuntime.Page<ForgeUpgradeDisplay>> upgrades = jei.pages(ForgeUpgradeCategory.TYPE);
        assertEquals(10, upgrades.size());
        JeiRuntime.Page<ForgeUpgradeDisplay> hammer = upgrades.stream()
                .filter(p -> p.recipe.upgrade() == ModUpgrades.HAMMER.get()).findFirst().orElseThrow();
        // The hammer page offers 16 main input stacks; showInputAlternative(6) selects the
        // seventh.
        JeiRuntime.Slot input = hammer.slot("main_input");
        assertEquals(4 * 4, input.stacks.size());
        hammer.showInputAlternative(6);
        ItemStack shown = input.displayed();
        ItemStack result = hammer.slot("main_output").displayed();
        // The output follows the shown input's item and tier and carries HAMMER as its only
        // upgrade.
        assertEquals(shown.getItem(), result.getItem());
        assertEquals(tier(shown), tier(result));
        assertEquals(List.of(ModUpgrades.HAMMER.get()), result.get(ModDataComponents.TOOL_UPGRADES.get()));

        // Before logout the client holds 1 simple and 14 tool recipes, and logout must clear both
        // lists.
        assertEquals(1, ModRecipeSyncClient.getSimpleRecipes().size());
        assertEquals(14, ModRecipeSyncClient.getToolRecipes().size());
        game.logout();
        assertTrue(ModRecipeSyncClient.getSimpleRecipes().isEmpty());
        assertTrue(ModRecipeSyncClient.getToolRecipes().isEmpty());
    }
}
