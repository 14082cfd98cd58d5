// Stand-in for JEI's recipe layout builder: slots and focus links of one recipe page.
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addInputSlot(int x, int y);

    IRecipeSlotBuilder addOutputSlot(int x, int y);

    void createFocusLink(IRecipeSlotBuilder... slots);
}
