// Stand-in for NeoForge's stack-backed item handler: slots with transactional extract and save/load.
package net.neoforged.neoforge.transfer.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Keeps one ItemStack per slot; extract changes a slot at once and records its earlier stack,
 * which the transaction's abort restores or its commit reports through onContentsChanged.
 */
public class ItemStacksResourceHandler implements ValueIOSerializable {
    private record SlotEntry(int slot, ItemStack stack) {
        static final Codec<SlotEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("slot").forGetter(SlotEntry::slot),
                ItemStack.CODEC.fieldOf("item").forGetter(SlotEntry::stack)
        ).apply(i, SlotEntry::new));
    }

    protected final List<ItemStack> stacks;
    private final Map<Integer, ItemStack> snapshot = new LinkedHashMap<>();

    public ItemStacksResourceHandler(int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public int size() { return stacks.size(); }
    public ItemResource getResource(int index) { return ItemResource.of(stacks.get(index)); }
    public int getAmountAsInt(int index) { return stacks.get(index).getCount(); }

    protected int getCapacity(int index, ItemResource resource) {
        return resource.isEmpty() ? 99 : resource.toStack(1).getMaxStackSize();
    }

    protected void onContentsChanged(int index, ItemStack previousContents) {}

    public void set(int index, ItemResource resource, int amount) {
        ItemStack previous = stacks.get(index);
        stacks.set(index, resource.toStack(amount));
        onContentsChanged(index, previous);
    }

    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = stacks.get(index);
        if (resource.isEmpty() || amount <= 0 || current.isEmpty() || !resource.matches(current)) return 0;
        int moved = Math.min(amount, current.getCount());
        track(index, transaction);
        stacks.set(index, resource.toStack(current.getCount() - moved));
        return moved;
    }

    // First change of a slot in a transaction: remember it, restore on abort, report it on commit.
    private void track(int index, TransactionContext transaction) {
        // Callbacks are added only while no slot is recorded, so one participant covers every slot
        // changed before the transaction ends.
        if (snapshot.isEmpty()) transaction.addParticipant(() -> {
            snapshot.forEach(stacks::set);
            snapshot.clear();
        }, () -> {
            Map<Integer, ItemStack> changed = new LinkedHashMap<>(snapshot);
            snapshot.clear();
            changed.forEach(this::onContentsChanged);
        });
        snapshot.putIfAbsent(index, stacks.get(index));
    }

    @Override
    public void serialize(ValueOutput output) {
        List<SlotEntry> entries = new ArrayList<>();
        for (int i = 0; i < stacks.size(); i++) if (!stacks.get(i).isEmpty()) entries.add(new SlotEntry(i, stacks.get(i)));
        output.store("items", SlotEntry.CODEC.listOf(), entries);
    }

    @Override
    public void deserialize(ValueInput input) {
        Collections.fill(stacks, ItemStack.EMPTY);
        input.read("items", SlotEntry.CODEC.listOf()).ifPresent(list -> list.forEach(e -> {
            // Entries whose slot falls outside the handler's size are dropped, and slots with no
            // entry stay empty after the fill.
            if (e.slot() >= 0 && e.slot() < stacks.size()) stacks.set(e.slot(), e.stack());
        }));
    }
}
