// Stand-in for NeoForge's item access: a view of one slot of a resource handler.
package net.neoforged.neoforge.transfer.access;

import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

public interface ItemAccess {
    ItemResource getResource();

    int getAmount();

    static ItemAccess forHandlerIndex(ItemStacksResourceHandler handler, int index) {
        return new ItemAccess() {
            public ItemResource getResource() { return handler.getResource(index); }
            public int getAmount() { return handler.getAmountAsInt(index); }
        };
    }
}
