/*
 * Runs the data generator into a temporary folder and requires its output to match the committed
 * generated resources file for file. It then checks that every expected kind of output exists and
 * that the loaded game sees the generated forge recipes and tags.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.recipe.ModRecipes;
import com.alrono.scgtools.utility.tags.ModTags;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest extends GameTest {
    private static Map<String, String> files(Path root) throws Exception {
        // A sorted map keeps both sides of a failed comparison in path order, which makes the
        // differing entry easy to spot.
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path p : walk.filter(Files::isRegularFile).toList()) files.put(root.relativize(p).toString(), Files.readString(p));
        }
        return files;
    }

    @Test
    void dataRunWritesTheCommittedDataThatTheGameLoads(@TempDir Path out) throws Exception {
        StandInLauncher.runData(out);
        Map<String, String> generated = files(out);
        // Paths and contents must both agree, so any added, missing or edited generated file fails
        // the test.
        assertEquals(files(Path.of("src/generated/resources")), generated);
        for (String kind : List.of("tags/item/", "tags/block/", "blockstates/", "models/item/", "items/", "recipe/",
                "loot_table/blocks/", "loot_table/entities/", "loot_modifiers/")) {
            assertTrue(generated.keySet().stream().anyMatch(p -> p.contains(kind)), kind);
        }

        // Forge recipes are recognised by file name only, so a new forge recipe whose name fits
        // none of these patterns makes the two counts differ.
        long forgeRecipes = generated.keySet().stream().filter(p -> p.startsWith("data/scgtools/recipe/")
                && (p.contains("tier_up_") || p.contains("apply_upgrade_") || p.endsWith("mending_gem.json"))).count();
        assertEquals(forgeRecipes, level.recipeAccess().recipeMap().byType(ModRecipes.FORGE_TOOL_TYPE.get()).size()
                + level.recipeAccess().recipeMap().byType(ModRecipes.FORGE_SIMPLE_TYPE.get()).size());
        assertTrue(new ItemStack(ModItems.HOE.get()).is(ModTags.Items.EVOLVING_ITEM));
        assertTrue(ModBlocks.FORGE.get().defaultBlockState().is(BlockTags.MINEABLE_WITH_PICKAXE));
        // Stone still being in the tag shows the mod's additions were merged into the vanilla
        // pickaxe tag instead of replacing it.
        assertTrue(Blocks.STONE.defaultBlockState().is(BlockTags.MINEABLE_WITH_PICKAXE));
        assertTrue(Blocks.DIRT_PATH.defaultBlockState().is(ModTags.Blocks.COMPACTABLE));
    }
}
