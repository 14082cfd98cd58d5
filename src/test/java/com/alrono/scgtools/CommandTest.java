/*
 * Runs the scgtools tier, upgrade and refresh commands against the tool in the main hand and
 * checks the text of each reply together with the components the command changes or leaves alone.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.utility.enums.ToolTier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CommandTest extends GameTest {
    /**
     * Only the final message is compared; an empty message list would make getLast throw.
     */
    private static String reply(String command) {
        List<Component> messages = game.runCommand(command).messages;
        return messages.getLast().getString();
    }

    @Test
    void commandsActOnTheMainHandTool() {
        ItemStack pickaxe = hold(tool(ModItems.PICKAXE, ToolTier.FLINT));
        assertEquals("Changed weapon tier to: Netherite", reply("scgtools tier netherite"));
        assertEquals(ToolTier.NETHERITE, pickaxe.get(ModDataComponents.TOOL_TIER.get()));
        // Hammer is refused on a flint pickaxe in the next test, so this succeeds only because the
        // tier command has just raised the pickaxe to netherite.
        assertEquals("Upgrade Applied", reply("scgtools upgrade hammer"));
        assertEquals(List.of(ModUpgrades.HAMMER.get()), pickaxe.get(ModDataComponents.TOOL_UPGRADES.get()));
        pickaxe.setDamageValue(5);
        // Refresh must leave the damage value of 5 as it was.
        assertEquals("Tool Updated", reply("scgtools refresh"));
        assertEquals(5, pickaxe.getDamageValue());
    }

    @Test
    void commandsReportEachFailure() {
        hold(new ItemStack(Items.DIAMOND));
        assertEquals("Hold a SCG Tool in your main hand to perform this command", reply("scgtools tier iron"));
        assertEquals("Hold a SCG Tool in your main hand to perform this command", reply("scgtools refresh"));
        assertEquals("Invalid Item for this upgrade, hold a SCGTool to perform this action", reply("scgtools upgrade hammer"));

        ItemStack pickaxe = hold(tool(ModItems.PICKAXE, ToolTier.FLINT));
        assertEquals("Tool tier is too low for this upgrade", reply("scgtools upgrade hammer"));
        assertEquals("This upgrade cannot be applied to this tool", reply("scgtools upgrade teleport"));
        reply("scgtools upgrade mending");
        assertEquals("Current tool already has this upgrade", reply("scgtools upgrade mending"));
        pickaxe.set(ModDataComponents.TOOL_TIER.get(), ToolTier.DRACONIC);
        reply("scgtools upgrade enchantment_i");
        reply("scgtools upgrade enchantment_ii");
        // With mending and both enchantment upgrades applied, a draconic pickaxe has no slot left
        // for a fourth upgrade.
        assertEquals("No available slots in this tool", reply("scgtools upgrade hammer"));
        pickaxe.remove(ModDataComponents.TOOL_TIER.get());
        assertEquals("No valid Tier for tool", reply("scgtools refresh"));

        // Sent straight to the dispatcher from a source built with 0, the command is expected to
        // fail with a syntax exception instead of producing a reply.
        assertThrows(CommandSyntaxException.class,
                () -> game.dispatcher.execute("scgtools refresh", new CommandSourceStack(player, 0)));
    }
}
