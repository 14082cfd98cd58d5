// Stand-in for NeoForge's transaction: changes made inside are undone on close unless committed.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable, TransactionContext {
    private static Transaction open;
    private final List<Runnable> aborts = new ArrayList<>();
    private final List<Runnable> commits = new ArrayList<>();
    private boolean finished;

    private Transaction() {}

    public static Transaction openRoot() {
        if (open != null) throw new IllegalStateException("A root transaction is already open");
        return open = new Transaction();
    }

    @Override
    public void addParticipant(Runnable onAbort, Runnable onCommit) {
        if (finished) throw new IllegalStateException("Transaction already closed");
        aborts.add(onAbort);
        commits.add(onCommit);
    }

    public void commit() {
        if (finished) throw new IllegalStateException("Transaction already closed");
        finished = true;
        open = null;
        commits.forEach(Runnable::run);
    }

    @Override
    public void close() {
        if (finished) return;
        finished = true;
        open = null;
        for (int i = aborts.size() - 1; i >= 0; i--) aborts.get(i).run();
    }
}
