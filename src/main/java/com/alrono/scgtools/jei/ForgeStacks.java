package com.alrono.scgtools.jei;

import com.alrono.scgtools.forge.operation.ForgeOperation;
import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.utility.enums.ToolTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

/**
 * Shared stack-derivation helpers for the JEI categories. Registry-dependent steps
 * use the client level's {@link HolderLookup.Provider} and are skipped when no
 * level is loaded.
 */
public final class ForgeStacks {
  private ForgeStacks() {}

  /** The live level registries, or empty when no level is loaded. */
  public static Optional<HolderLookup.Provider> lookup() {
    ClientLevel level = Minecraft.getInstance().level;
    return level == null ? Optional.empty() : Optional.of(level.registryAccess());
  }

  /** The items in {@code tag} that are {@link EvolvingTool}s. */
  public static List<Item> toolsIn(TagKey<Item> tag) {
    List<Item> tools = new ArrayList<>();
    for (Holder<Item> item : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) {
      if (item.value() instanceof EvolvingTool) {
        tools.add(item.value());
      }
    }
    return tools;
  }

  /** {@code item} stamped to {@code tier} — e.g. to preview a tool-forge input. */
  public static ItemStack toolAtTier(Item item, ToolTier tier) {
    ItemStack stack = item.getDefaultInstance();
    if (item instanceof EvolvingTool tool) {
      lookup().ifPresent(p -> tool.applyTier(stack, tier, p));
    }
    return stack;
  }

  /**
   * One stack per tool in {@code tag} and per tier from {@code minTier} up, each
   * stamped to its tier: the applicable-tool stacks a recipe page lists as its
   * alternatives.
   */
  public static List<ItemStack> toolsFromTier(TagKey<Item> tag, ToolTier minTier) {
    List<ItemStack> stacks = new ArrayList<>();
    for (Item item : toolsIn(tag)) {
      for (ToolTier tier : ToolTier.values()) {
        if (tier.getId() >= minTier.getId()) {
          stacks.add(toolAtTier(item, tier));
        }
      }
    }
    return stacks;
  }

  /**
   * A copy of {@code input} with {@code operation} applied — the forge's own result
   * logic, shown in the output slot.
   */
  public static ItemStack applyOperation(ItemStack input, ForgeOperation operation) {
    ItemStack out = input.copy();
    lookup().ifPresent(p -> operation.apply(out, p));
    return out;
  }

  /** {@link #applyOperation} per stack — one output per alternative input. */
  public static List<ItemStack> applyOperation(List<ItemStack> inputs, ForgeOperation operation) {
    return inputs.stream().map(input -> applyOperation(input, operation)).toList();
  }

  /** The item alternatives a recipe slot shows for one {@link SizedIngredient} material. */
  public static List<ItemStack> materialStacks(SizedIngredient sized, ContextMap context) {
    return sized.ingredient().display().resolveForStacks(context).stream()
        .map(stack -> stack.copyWithCount(sized.count())).toList();
  }
}
