package com.alrono.scgtools.jei.category;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.jei.ForgeStacks;
import com.alrono.scgtools.jei.display.ForgeDisplay;
import com.alrono.scgtools.recipe.SimpleForgeRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * The generic forge page: materials in a three-row block on the left, the main
 * input and the result on the right, with the XP cost above the arrow. Simple
 * recipes show their main item and result; tier-up recipes show one tool at the
 * source tier and the same tool after the operation.
 */
public class ForgeRecipeCategory extends AbstractForgeCategory<ForgeDisplay> {
  public static final IRecipeType<ForgeDisplay> TYPE =
      IRecipeType.create("scgtools", "forge_recipes", ForgeDisplay.class);

  public ForgeRecipeCategory(IGuiHelper helper) {
    super(
        TYPE,
        Component.translatable("gui.scgtools.jei.forge_recipes"),
        helper.createDrawableItemLike(ModBlocks.FORGE.get()),
        helper
    );
  }

  @Override
  public void setRecipe(IRecipeLayoutBuilder builder, ForgeDisplay display, IFocusGroup focuses) {
    addMaterialSlots(builder, display.materials());
    switch (display) {
      case ForgeDisplay.Simple simple -> setSimpleRecipe(builder, simple);
      case ForgeDisplay.TierUp tierUp -> setTierUpRecipe(builder, tierUp);
    }
  }

  private void setSimpleRecipe(IRecipeLayoutBuilder builder, ForgeDisplay.Simple simple) {
    SimpleForgeRecipe recipe = simple.holder().value();
    addMainInputSlot(builder).add(recipe.getMainItem());
    addMainOutputSlot(builder).add(recipe.getResult().create());
  }

  private void setTierUpRecipe(IRecipeLayoutBuilder builder, ForgeDisplay.TierUp tierUp) {
    ItemStack input = ForgeStacks.toolAtTier(tierUp.tool(), tierUp.operation().from());
    addMainInputSlot(builder).add(input);
    addMainOutputSlot(builder).add(ForgeStacks.applyOperation(input, tierUp.operation()));
  }

  @Override
  public void draw(ForgeDisplay display, IRecipeSlotsView slotsView, GuiGraphicsExtractor graphics, double mx, double my) {
    drawForge(graphics, display.xpCost());
  }

  @Override
  public Identifier getIdentifier(ForgeDisplay display) {
    return display.id();
  }
}
