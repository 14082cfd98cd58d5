// Stand-in for Minecraft's synced integer of a menu.
package net.minecraft.world.inventory;

/**
 * Tracks no changes, unlike Minecraft's checkAndClearUpdateFlag.
 */
public abstract class DataSlot {
    public abstract int get();
    public abstract void set(int value);

    public static DataSlot forContainer(ContainerData data, int index) {
        return new DataSlot() {
            @Override public int get() { return data.get(index); }
            @Override public void set(int v) { data.set(index, v); }
        };
    }
}
