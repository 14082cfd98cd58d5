// Stand-in for JEI's drawable factory.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

/**
 * JEI's helper offers many more factories than these two.
 */
public interface IGuiHelper {
    IDrawable createDrawable(Identifier texture, int u, int v, int width, int height);

    IDrawable createDrawableItemLike(ItemLike item);
}
