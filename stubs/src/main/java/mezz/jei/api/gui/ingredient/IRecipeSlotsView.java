// Stand-in for JEI's read-only view of a recipe page's slots.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}
