// Stand-in for JEI's focus group (which ingredient a page was opened for); the stand-in has none.
package mezz.jei.api.recipe;

public interface IFocusGroup {
    IFocusGroup EMPTY = () -> true;

    boolean isEmpty();
}
