/*
 * Registers the mod's forge recipes with JEI: tool subtypes keyed on tier, two categories, their
 * displays, and the forge block as the catalyst for both. Recipes come from the client-synced
 * simple and tool recipe lists. Each simple recipe becomes one display. Tier-up tool recipes are
 * expanded to one display per evolving tool in the tag, and upgrade recipes go to the upgrade
 * category. Any other operation is logged and skipped.
 */
package com.alrono.scgtools.jei;

import com.alrono.scgtools.SCGTools;
import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.forge.operation.ApplyUpgradeOperation;
import com.alrono.scgtools.forge.operation.TierUpOperation;
import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.jei.category.ForgeRecipeCategory;
import com.alrono.scgtools.jei.category.ForgeUpgradeCategory;
import com.alrono.scgtools.jei.display.ForgeDisplay;
import com.alrono.scgtools.jei.display.ForgeUpgradeDisplay;
import com.alrono.scgtools.recipe.SimpleForgeRecipe;
import com.alrono.scgtools.recipe.ToolForgeRecipe;
import com.alrono.scgtools.utility.events.ModRecipeSyncClient;
import com.alrono.scgtools.utility.tags.ModTags;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * JEI integration: one category per forge recipe family ({@link ForgeRecipeCategory}
 * and the upgrade page {@link ForgeUpgradeCategory}).
 */
@JeiPlugin
public class SCGToolsJeiPlugin implements IModPlugin {
  /**
   * JEI identifies this plugin by this namespaced id.
   */
  private static final Identifier UID =
      Identifier.fromNamespaceAndPath("scgtools", "jei_plugin");

  @Override
  public Identifier getPluginUid() {
    return UID;
  }

  @Override
  public void registerItemSubtypes(ISubtypeRegistration registration) {
    // Each stamped tool tier counts as its own subtype.
    for (Item item : BuiltInRegistries.ITEM) {
      if (item instanceof EvolvingTool) {
        // Only the TOOL_TIER component is compared, so stacks differing in other components still
        // share one entry.
        registration.registerFromDataComponentTypes(
            item,
            ModDataComponents.TOOL_TIER.get()
        );
      }
    }
  }

  @Override
  public void registerCategories(IRecipeCategoryRegistration registration) {
    IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
    registration.addRecipeCategories(
        new ForgeRecipeCategory(guiHelper),
        new ForgeUpgradeCategory(guiHelper)
    );
  }

  @Override
  public void registerRecipes(IRecipeRegistration registration) {
    List<ForgeDisplay> displays = new ArrayList<>();
    List<ForgeUpgradeDisplay> upgrades = new ArrayList<>();

    // The displays are built from these synced lists, so any recipe missing from them is not
    // listed in JEI.
    List<RecipeHolder<SimpleForgeRecipe>> simple = ModRecipeSyncClient.getSimpleRecipes();
    for (RecipeHolder<SimpleForgeRecipe> holder : simple) {
      displays.add(new ForgeDisplay.Simple(holder));
    }

    // Tier-up recipes get one display per evolving tool in the tag.
    List<Item> tools = ForgeStacks.toolsIn(ModTags.Items.EVOLVING_ITEM);
    List<RecipeHolder<ToolForgeRecipe>> tool = ModRecipeSyncClient.getToolRecipes();
    for (RecipeHolder<ToolForgeRecipe> holder : tool) {
      switch (holder.value().getOperation()) {
        case TierUpOperation tierUp -> {
          // With three tools in the tag and two tier-up recipes, this loop adds six displays.
          for (Item t : tools) {
            displays.add(new ForgeDisplay.TierUp(holder, tierUp, t));
          }
        }
        case ApplyUpgradeOperation apply -> {
          // Upgrades need no per-tool expansion here because the upgrade category builds its
          // cycling tool stacks when it lays out the page.
          upgrades.add(new ForgeUpgradeDisplay(holder, apply.upgrade()));
        }
        // A recipe reaching this branch appears on no JEI page; only this warning records it.
        default -> SCGTools.LOGGER.warn("No JEI category for forge recipe {} with operation {}",
            holder.id().identifier(), holder.value().getOperation().getClass().getSimpleName());
      }
    }

    // Checked after the loop because an empty tag makes the tier-up branch above add nothing
    // without any other sign.
    if (tools.isEmpty()) {
      SCGTools.LOGGER.warn("JEI: tag {} is empty, no tier-up recipes will be shown",
          ModTags.Items.EVOLVING_ITEM.location());
    }

    registration.addRecipes(ForgeRecipeCategory.TYPE, displays);
    registration.addRecipes(ForgeUpgradeCategory.TYPE, upgrades);

    // The first count includes the expanded tier-up displays, so it can exceed the number of
    // synced recipes.
    SCGTools.LOGGER.info("JEI: registered {} forge recipes, {} forge upgrades",
        displays.size(), upgrades.size());
  }

  @Override
  public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
    // Both categories list the same forge block, so it appears as the station on each page type.
    registration.addCraftingStation(ForgeRecipeCategory.TYPE, ModBlocks.FORGE.get());
    registration.addCraftingStation(ForgeUpgradeCategory.TYPE, ModBlocks.FORGE.get());
  }
}
