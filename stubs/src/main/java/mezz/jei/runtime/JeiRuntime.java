// Stand-in for JEI's runtime: runs the plugins' hooks in order and lays out every recipe page, recording what it shows.
package mezz.jei.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class JeiRuntime implements ISubtypeRegistration, IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    private final Map<Item, List<DataComponentType<?>>> subtypes = new LinkedHashMap<>();
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<IRecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<Item>> catalysts = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<Page<?>>> pages = new LinkedHashMap<>();

    /**
     * Calls only these four hooks, each on every plugin before the next starts, then lays out all
     * recipe pages at once; JEI runs further hooks and builds layouts when a page is shown.
     */
    public static JeiRuntime run(List<IModPlugin> plugins) {
        JeiRuntime rt = new JeiRuntime();
        plugins.forEach(p -> p.registerItemSubtypes(rt));
        plugins.forEach(p -> p.registerCategories(rt));
        plugins.forEach(p -> p.registerRecipes(rt));
        plugins.forEach(p -> p.registerRecipeCatalysts(rt));
        for (IRecipeCategory<?> category : rt.categories) rt.pages.put(category.getRecipeType(), rt.layout(category));
        return rt;
    }

    private <T> List<Page<?>> layout(IRecipeCategory<T> category) {
        List<Page<?>> out = new ArrayList<>();
        for (Object recipe : recipes.getOrDefault(category.getRecipeType(), List.of()))
            out.add(new Page<>(category, category.getRecipeType().getRecipeClass().cast(recipe)));
        return out;
    }

    public List<IRecipeCategory<?>> categories() { return categories; }

    @SuppressWarnings("unchecked")
    public <T> List<Page<T>> pages(IRecipeType<T> type) {
        return (List<Page<T>>) (List<?>) pages.getOrDefault(type, List.of());
    }

    public List<Item> catalysts(IRecipeType<?> type) { return catalysts.getOrDefault(type, List.of()); }

    public Map<Item, List<DataComponentType<?>>> subtypes() { return subtypes; }

    @Override
    public void registerFromDataComponentTypes(Item item, DataComponentType<?>... types) {
        subtypes.computeIfAbsent(item, k -> new ArrayList<>()).addAll(Arrays.asList(types));
    }

    @Override public IJeiHelpers getJeiHelpers() { return this; }

    @Override public IGuiHelper getGuiHelper() { return this; }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(Arrays.asList(added)); }

    @Override
    public <T> void addRecipes(IRecipeType<T> type, List<T> added) {
        recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addCraftingStation(IRecipeType<?> type, ItemLike... stations) {
        for (ItemLike station : stations) catalysts.computeIfAbsent(type, k -> new ArrayList<>()).add(station.asItem());
    }

    @Override
    public IDrawable createDrawable(Identifier texture, int u, int v, int width, int height) {
        return new Drawable(texture, u, v, width, height, null);
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike item) { return new Drawable(null, 0, 0, 16, 16, item.asItem()); }

    public record Drawable(Identifier texture, int u, int v, int getWidth, int getHeight, Item item) implements IDrawable {
        @Override
        public void draw(GuiGraphicsExtractor graphics, int x, int y) {
            // Item drawables from createDrawableItemLike draw nothing here, whereas JEI renders
            // the item.
            if (texture != null) graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, getWidth, getHeight, 256, 256);
        }
    }

    public static final class Page<T> implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final IRecipeCategory<T> category;
        public final T recipe;
        public final List<Slot> slots = new ArrayList<>();
        public final List<List<Slot>> focusLinks = new ArrayList<>();
        private GuiGraphicsExtractor graphics;

        Page(IRecipeCategory<T> category, T recipe) {
            this.category = category;
            this.recipe = recipe;
            // Every page is built with an empty focus, as if opened without a chosen ingredient;
            // JEI passes the focus the player picked.
            category.setRecipe(this, recipe, IFocusGroup.EMPTY);
            showInputAlternative(0);
        }

        /**
         * Slot coordinates are ignored, unlike JEI, which places each slot at the given x and y.
         */
        @Override public IRecipeSlotBuilder addInputSlot(int x, int y) { return slot(true); }

        @Override public IRecipeSlotBuilder addOutputSlot(int x, int y) { return slot(false); }

        private Slot slot(boolean input) {
            Slot slot = new Slot(input);
            slots.add(slot);
            return slot;
        }

        @Override
        public void createFocusLink(IRecipeSlotBuilder... linked) {
            focusLinks.add(Arrays.stream(linked).map(s -> (Slot) s).toList());
        }

        /**
         * Switches every focus-linked slot to alternative k, then reruns the display update and a
         * single draw with the mouse at 0, 0; JEI cycles alternatives over time for all slots and
         * draws every frame with the real mouse position.
         */
        public void showInputAlternative(int k) {
            for (List<Slot> link : focusLinks) for (Slot slot : link) slot.shown = k;
            category.onDisplayedIngredientsUpdate(recipe, List.<IRecipeSlotDrawable>copyOf(slots), IFocusGroup.EMPTY);
            graphics = new GuiGraphicsExtractor();
            category.draw(recipe, this, graphics, 0, 0);
        }

        public List<Slot> inputs() { return slots.stream().filter(s -> s.input).toList(); }

        public List<Slot> outputs() { return slots.stream().filter(s -> !s.input).toList(); }

        public Slot slot(String name) { return slots.stream().filter(s -> name.equals(s.name)).findFirst().orElse(null); }

        public List<GuiGraphicsExtractor.Drawn> drawn() { return graphics.drawn; }
    }

    public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotDrawable {
        public final boolean input;
        public String name;
        public final List<ItemStack> stacks = new ArrayList<>();
        public List<ItemStack> overrides;
        int shown;

        Slot(boolean input) { this.input = input; }

        public ItemStack displayed() {
            List<ItemStack> shownList = overrides != null ? overrides : stacks;
            return shownList.isEmpty() ? ItemStack.EMPTY : shownList.get(shown % shownList.size());
        }

        @Override public Slot addItemStacks(List<ItemStack> added) { stacks.addAll(added); return this; }

        @Override public Slot add(ItemStack stack) { stacks.add(stack); return this; }

        @Override public Slot add(Ingredient ingredient) { return addItemStacks(ingredient.display().resolveForStacks(getContextMap())); }

        @Override public Slot setSlotName(String name) { this.name = name; return this; }

        @Override public ContextMap getContextMap() { return ContextMap.EMPTY; }

        @Override
        public <V> Optional<V> getDisplayedIngredient(IIngredientType<V> type) {
            ItemStack stack = displayed();
            return !stack.isEmpty() && type.getIngredientClass().isInstance(stack) ? Optional.of(type.getIngredientClass().cast(stack)) : Optional.empty();
        }

        @Override public void clearDisplayOverrides() { overrides = null; }

        @Override
        public DisplayOverrides createDisplayOverrides() {
            List<ItemStack> list = overrides = new ArrayList<>();
            return new DisplayOverrides() {
                @Override public DisplayOverrides add(ItemStack stack) { list.add(stack); return this; }
            };
        }

        @Override public Optional<String> getSlotName() { return Optional.ofNullable(name); }
    }
}
