/*
 * Registers an operator-only /scgtools command tree that edits the item in the executing player's
 * main hand. It has three branches: "tier <name>" with one literal per ToolTier, "upgrade <path>"
 * with one literal per upgrade found in the registry when the event fires, and "refresh", which
 * reapplies the tier already stored on the stack. Each handler returns 1 on success and 0 on
 * failure, and sends a chat message either way. getPlayerOrException throws CommandSyntaxException
 * when the command source is not a player, for example the server console.
 */
package com.alrono.scgtools.utility.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.enums.UpgradeValidationResult;
import com.alrono.scgtools.utility.registries.ModRegistries;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "scgtools")
public class ModCommands {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> tierNode = Commands.literal("tier");
        LiteralArgumentBuilder<CommandSourceStack> upgradeNode = Commands.literal("upgrade");

        // Each tier's serialized name becomes its literal, so DIAMOND is reached as "/scgtools
        // tier diamond"; the lambda captures that tier, so no argument parsing is needed.
        for (ToolTier tier : ToolTier.values()) {
            tierNode.then(Commands.literal(tier.getSerializedName())
                    .executes(ctx -> ModCommands.setTier(ctx, tier)));
        }

        // Only the path of the registry id names the literal, not its namespace.
        for (var upgrade : ModRegistries.UPGRADE_REGISTRY) {
            Identifier id = ModRegistries.UPGRADE_REGISTRY.getKey(upgrade);
            upgradeNode.then(Commands.literal(id.getPath())
                    .executes(ctx -> ModCommands.addUpgrade(ctx, upgrade)));
        }

        // The requires check sits on the root literal, so it gates every branch below it.
        event.getDispatcher().register(Commands.literal("scgtools")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(tierNode)
                .then(Commands.literal("refresh")
                        .executes(ModCommands::refresh))
                .then(upgradeNode));
    }

    /**
     * Rewrites the held tool to the chosen tier through the tool's own applyTier; any held item
     * that is not an EvolvingTool is rejected without being changed.
     */
    private static int setTier(CommandContext<CommandSourceStack> ctx, ToolTier tier) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        if (stack.getItem() instanceof EvolvingTool tool) {
            tool.applyTier(stack, tier, player.level().registryAccess());
            // The true flag lets the success message also be broadcast to other operators.
            ctx.getSource().sendSuccess(
                    () -> Component.literal("Changed weapon tier to: " + tier.getDisplayName()),
                    true);
            return 1;
        } else {
            ctx.getSource().sendFailure(
                    Component.literal("Hold a SCG Tool in your main hand to perform this command"));
            return 0;
        }
    }

    /**
     * Reads the tier saved in the stack's TOOL_TIER data component and applies that same tier
     * again, so the stack's tier-derived state is rebuilt without changing its tier.
     */
    private static int refresh(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        if (stack.getItem() instanceof EvolvingTool tool) {
            ToolTier tier = stack.get(ModDataComponents.TOOL_TIER.get());
            // The component is absent on a stack that never had a tier written to it, and
            // applyTier needs a tier to work from.
            if (tier == null) {
                ctx.getSource().sendFailure(
                        Component.literal("No valid Tier for tool"));
                return 0;
            }
            tool.applyTier(stack, tier, player.level().registryAccess());
            ctx.getSource().sendSuccess(
                    () -> Component.literal("Tool Updated"),
                    true);
            return 1;
        } else {
            ctx.getSource().sendFailure(
                    Component.literal("Hold a SCG Tool in your main hand to perform this command"));
            return 0;
        }
    }

    /**
     * Asks the upgrade to check the stack first and applies it only when the result is not one of
     * the five refusals listed below.
     */
    private static int addUpgrade(CommandContext<CommandSourceStack> ctx, ToolUpgrade upgrade) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        UpgradeValidationResult validation = upgrade.validate(stack);
        switch (validation) {
            case INVALID:
                ctx.getSource().sendFailure(
                        Component.literal("Invalid Item for this upgrade, hold a SCGTool to perform this action"));
                return 0;
            case WRONG_TIER:
                ctx.getSource().sendFailure(
                        Component.literal("Tool tier is too low for this upgrade"));
                return 0;
            case WRONG_TOOL:
                ctx.getSource().sendFailure(
                        Component.literal("This upgrade cannot be applied to this tool"));
                return 0;
            case NO_SLOTS:
                ctx.getSource().sendFailure(
                        Component.literal("No available slots in this tool"));
                return 0;
            case ALREADY_APPLIED:
                ctx.getSource().sendFailure(
                        Component.literal("Current tool already has this upgrade"));
                return 0;
            // Results with no case of their own, OK and NOT_APPLICABLE, land here and apply the
            // upgrade.
            default:
                upgrade.applyTo(stack);
                ctx.getSource().sendSuccess(() -> Component.literal("Upgrade Applied"), true);
                return 1;
        }
    }
}
