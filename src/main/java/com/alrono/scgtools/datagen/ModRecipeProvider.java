/*
 * Generates the mod's recipes. Vanilla builders cover the forge block, flint from gravel, a
 * special tool repair recipe and the flint-tier tools. The mod's forge builders cover a mending
 * gem, four tier-up recipes and the tool upgrades, each with item costs and some with an xp cost.
 * Two private helpers turn an enchanted book or a potion with fixed data components into a plain
 * Ingredient, and Runner connects the provider to the data generator.
 */
package com.alrono.scgtools.datagen;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.datagen.custom.SimpleForgeRecipeBuilder;
import com.alrono.scgtools.datagen.custom.ToolForgeRecipeBuilder;
import com.alrono.scgtools.forge.operation.ApplyUpgradeOperation;
import com.alrono.scgtools.forge.operation.TierUpOperation;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.recipe.ToolRepairRecipe;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.tags.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.SpecialRecipeBuilder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

public class ModRecipeProvider extends RecipeProvider {
    /**
     * The base class keeps these as the registries and output fields that buildRecipes and the
     * helpers read.
     */
    public ModRecipeProvider(HolderLookup.Provider provider, RecipeOutput output) {
        super(provider, output);
    }

    @Override
    protected void buildRecipes() {
        // Three iron ingots, five cobbled deepslate and one crafting table; the recipe unlocks
        // once the player has an iron ingot.
        shaped(RecipeCategory.DECORATIONS, ModBlocks.FORGE)
                .pattern("III")
                .pattern("DCD")
                .pattern("DDD")
                .define('I', Items.IRON_INGOT)
                .define('D', Items.COBBLED_DEEPSLATE)
                .define('C', Items.CRAFTING_TABLE)
                .unlockedBy("has_iron", has(Items.IRON_INGOT))
                .save(output);

        // Three gravel make one flint. An explicit id is given because the default id comes from
        // the result item and would be minecraft:flint.
        shapeless(RecipeCategory.MISC, Items.FLINT)
                .requires(Items.GRAVEL, 3)
                .unlockedBy("has_gravel", has(Items.GRAVEL))
                .save(output, "scgtools:flint");
        // A special recipe lists no ingredients or result in its file; ToolRepairRecipe decides
        // both when crafting.
        SpecialRecipeBuilder.special(ToolRepairRecipe::new).save(output, "scgtools:tool_repair");

        // Flint-tier tools use vanilla tool shapes with flint as the head and sticks as handles,
        // and each unlocks when the player has flint. One- and two-column patterns fit in any
        // column of the grid.
        shaped(RecipeCategory.TOOLS, ModItems.PICKAXE)
                .pattern("FFF")
                .pattern(" S ")
                .pattern(" S ")
                .define('F', Items.FLINT)
                .define('S', Items.STICK)
                .unlockedBy("has_flint", has(Items.FLINT))
                .save(output);
        shaped(RecipeCategory.TOOLS, ModItems.AXE)
                .pattern("FF")
                .pattern("FS")
                .pattern(" S")
                .define('F', Items.FLINT)
                .define('S', Items.STICK)
                .unlockedBy("has_flint", has(Items.FLINT))
                .save(output);
        shaped(RecipeCategory.TOOLS, ModItems.SWORD)
                .pattern("F")
                .pattern("F")
                .pattern("S")
                .define('F', Items.FLINT)
                .define('S', Items.STICK)
                .unlockedBy("has_flint", has(Items.FLINT))
                .save(output);
        shaped(RecipeCategory.TOOLS, ModItems.SHOVEL)
                .pattern("F")
                .pattern("S")
                .pattern("S")
                .define('F', Items.FLINT)
                .define('S', Items.STICK)
                .unlockedBy("has_flint", has(Items.FLINT))
                .save(output);
        shaped(RecipeCategory.TOOLS, ModItems.HOE)
                .pattern("FF")
                .pattern(" S")
                .pattern(" S")
                .define('F', Items.FLINT)
                .define('S', Items.STICK)
                .unlockedBy("has_flint", has(Items.FLINT))
                .save(output);

        // Mending gem: a diamond as the base item plus one enchanted book holding exactly Mending
        // I, with an xp cost of 30.
        Ingredient mendingBook = getEnchantedBook(Enchantments.MENDING, 1);
        new SimpleForgeRecipeBuilder(new ItemStackTemplate(ModItems.MENDING_GEM.get()), Ingredient.of(Items.DIAMOND))
                .ingredient(new SizedIngredient(mendingBook, 1))
                .xpCost(30)
                .save(output);
        // Tier-up recipes take any item in EVOLVING_ITEM as the base and a TierUpOperation naming
        // the tier it starts from and the tier it yields. The four pairs chain flint, iron,
        // diamond, netherite and draconic. Because the base is a tag reference, items added to
        // that tag later also match.
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.EVOLVING_ITEM)
                ),
                new TierUpOperation(ToolTier.FLINT, ToolTier.IRON))
                .ingredient(Items.IRON_INGOT, 3)
                .save(output);
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.EVOLVING_ITEM)
                ),
                new TierUpOperation(ToolTier.IRON, ToolTier.DIAMOND))
                .ingredient(Items.DIAMOND, 2)
                .ingredient(Items.LAPIS_LAZULI, 2)
                .ingredient(Items.REDSTONE, 1)
                .save(output);
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.EVOLVING_ITEM)
                ),
                new TierUpOperation(ToolTier.DIAMOND, ToolTier.NETHERITE))
                .ingredient(Items.NETHERITE_INGOT, 1)
                .ingredient(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE, 1)
                .ingredient(Items.GOLD_INGOT, 1)
                .save(output);
        // The last step uses the mod's dragon tooth and draconic template, which
        // ModLootModifierProvider adds to the ender dragon and enderman drops.
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.EVOLVING_ITEM)
                ),
                new TierUpOperation(ToolTier.NETHERITE, ToolTier.DRACONIC))
                .ingredient(Items.NETHER_STAR, 1)
                .ingredient(ModItems.DRAGON_TOOTH, 2)
                .ingredient(ModItems.DRACONIC_TEMPLATE, 1)
                .ingredient(Items.NETHERITE_INGOT, 1)
                .save(output);

        // Upgrade recipes pair a base ingredient with an ApplyUpgradeOperation, and the base
        // decides which tools can take the upgrade. Mending is open to every evolving tool and has
        // an xp cost of 30.
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.EVOLVING_ITEM)
                ),
                new ApplyUpgradeOperation(ModUpgrades.MENDING.get()))
                .ingredient(ModItems.MENDING_GEM.get(), 1)
                .ingredient(Items.EMERALD, 5)
                .ingredient(Items.EMERALD_BLOCK, 5)
                .xpCost(30)
                .save(output);
        // Hammer uses MINING_TOOL, so the pickaxe, axe, shovel and hoe qualify but the sword does
        // not.
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.MINING_TOOL)
                ),
                new ApplyUpgradeOperation(ModUpgrades.HAMMER.get()))
                .ingredient(Items.IRON_BLOCK, 3)
                .ingredient(Items.COBBLESTONE, 32)
                .ingredient(Items.DIAMOND, 2)
                .ingredient(Items.IRON_PICKAXE, 2)
                .save(output);
        // Quick draw uses WEAPON, which holds only the sword.
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.WEAPON)
                ),
                new ApplyUpgradeOperation(ModUpgrades.QUICK_DRAW.get()))
                .ingredient(Items.FEATHER, 4)
                .ingredient(Items.STRING, 4)
                .ingredient(Items.REDSTONE, 8)
                .ingredient(Items.SUGAR, 8)
                .save(output);
        Ingredient efficiencyVBook = getEnchantedBook(Enchantments.EFFICIENCY, 5);
        Ingredient sharpnessVBook = getEnchantedBook(Enchantments.SHARPNESS, 5);
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.EVOLVING_ITEM)
                ),
                new ApplyUpgradeOperation(ModUpgrades.ENCHANTMENT_I.get()))
                .ingredient(Items.DIAMOND_BLOCK, 2)
                .ingredient(Items.GOLD_BLOCK, 2)
                .ingredient(new SizedIngredient(efficiencyVBook, 1))
                .ingredient(new SizedIngredient(sharpnessVBook, 1))
                .xpCost(45)
                .save(output);
        // Enchantment II shares the nether star and dragon tooth with the draconic tier-up and has
        // the highest xp cost here, 60.
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        registries.lookupOrThrow(Registries.ITEM)
                                .getOrThrow(ModTags.Items.EVOLVING_ITEM)
                ),
                new ApplyUpgradeOperation(ModUpgrades.ENCHANTMENT_II.get()))
                .ingredient(Items.NETHER_STAR, 1)
                .ingredient(ModItems.DRAGON_TOOTH, 2)
                .ingredient(Items.DIAMOND_BLOCK, 3)
                .ingredient(Items.GOLD_BLOCK, 5)
                .ingredient(Items.ECHO_SHARD, 3)
                .ingredient(Items.DRAGON_BREATH, 8)
                .xpCost(60)
                .save(output);
        // From here on the base is a single item, so each upgrade fits one tool: vein mine the
        // pickaxe, chainsaw the axe, teleport the sword, fertilizer the hoe and compactor the
        // shovel.
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        ModItems.PICKAXE.get()
                ),
                new ApplyUpgradeOperation(ModUpgrades.VEIN_MINE.get()))
                .ingredient(Items.DIAMOND_PICKAXE, 1)
                .ingredient(Items.RAW_IRON_BLOCK, 2)
                .ingredient(Items.RAW_GOLD_BLOCK, 2)
                .ingredient(Items.LAPIS_BLOCK, 5)
                .save(output);
        // Logs and leaves are tag ingredients wrapped in SizedIngredient, each asking for 32 items
        // from its tag.
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        ModItems.AXE.get()
                ),
                new ApplyUpgradeOperation(ModUpgrades.CHAINSAW.get()))
                .ingredient(Items.DIAMOND_AXE, 1)
                .ingredient(new SizedIngredient(Ingredient.of(registries.lookupOrThrow(Registries.ITEM).getOrThrow(ItemTags.LOGS)), 32))
                .ingredient(new SizedIngredient(Ingredient.of(registries.lookupOrThrow(Registries.ITEM).getOrThrow(ItemTags.LEAVES)), 32))
                .ingredient(Items.BONE_MEAL, 32)
                .save(output);
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        ModItems.SWORD.get()
                ),
                new ApplyUpgradeOperation(ModUpgrades.TELEPORT.get()))
                .ingredient(Items.ENDER_PEARL, 8)
                .ingredient(Items.CHORUS_FRUIT, 32)
                .save(output);
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        ModItems.HOE.get()
                ),
                new ApplyUpgradeOperation(ModUpgrades.FERTILIZER.get()))
                .ingredient(Items.BONE_MEAL, 32)
                .ingredient(Items.GOLDEN_CARROT, 16)
                .ingredient(Items.GOLDEN_APPLE, 8)
                .ingredient(Items.GLISTERING_MELON_SLICE, 16)
                .save(output);
        // Strong Swiftness is the level II swiftness potion. The ingredient is fixed to the
        // drinkable potion item, so splash or lingering potions of it do not match.
        Ingredient speedIIPotion = getPotion(Potions.STRONG_SWIFTNESS);
        new ToolForgeRecipeBuilder(
                Ingredient.of(
                        ModItems.SHOVEL.get()
                ),
                new ApplyUpgradeOperation(ModUpgrades.COMPACTOR.get()))
                .ingredient(Items.DIRT, 64)
                .ingredient(new SizedIngredient(speedIIPotion, 3))
                .ingredient(Items.LEATHER_BOOTS, 1)
                .save(output);
    }

    /**
     * Builds an ingredient that matches an enchanted book storing the given enchantment at the
     * given level, for example Efficiency at 5. The key is resolved through the registries lookup,
     * and getOrThrow throws if it is not registered.
     */
    private Ingredient getEnchantedBook(ResourceKey<Enchantment> enchantment, int level) {
        // Starting from EMPTY leaves the one set entry as the whole map, so the book must hold
        // only that enchantment.
        ItemEnchantments.Mutable enchants = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchants.set(
                registries.lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(enchantment),
                level
        );

        // With strict set to false the book may carry other components, such as a custom name, but
        // STORED_ENCHANTMENTS must equal the built map; toVanilla wraps the custom ingredient so
        // it fits where a plain Ingredient is expected.
        return DataComponentIngredient.of(
                        false,
                        DataComponents.STORED_ENCHANTMENTS,
                        enchants.toImmutable(),
                        Items.ENCHANTED_BOOK)
                .getCustomIngredient()
                .toVanilla();
    }

    /**
     * Same pattern for a potion item whose POTION_CONTENTS equal new PotionContents(potion), which
     * is the bare potion with no custom color or extra effects.
     */
    private Ingredient getPotion(Holder<Potion> potion) {
        return DataComponentIngredient.of(
                        false,
                        DataComponents.POTION_CONTENTS,
                        new PotionContents(potion),
                        Items.POTION)
                .getCustomIngredient()
                .toVanilla();
    }

    /**
     * Plugs this provider into the vanilla recipe data run: the base Runner waits for the registry
     * lookup and then calls createRecipeProvider.
     */
    public static class Runner extends RecipeProvider.Runner {
        public Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup) {
            super(output, lookup);
        }

        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider provider, RecipeOutput recipeOutput) {
            // Returns a fresh provider on each call, bound to the lookup and output it is handed.
            return new ModRecipeProvider(provider, recipeOutput);
        }

        @Override
        public String getName() {
            // Label for this provider in the data generator's output.
            return "SCG Tools Recipes";
        }
    }
}
