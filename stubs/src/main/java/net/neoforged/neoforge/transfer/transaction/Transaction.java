// Stand-in for NeoForge's transaction: changes made inside are undone on close unless committed.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Commit runs callbacks in the order they were added; close without commit runs aborts newest
 * first, and close after commit does nothing.
 */
public final class Transaction implements AutoCloseable, TransactionContext {
    private final List<Runnable> aborts = new ArrayList<>();
    private final List<Runnable> commits = new ArrayList<>();
    private boolean finished;

    private Transaction() {}

    public static Transaction openRoot() {
        return new Transaction();
    }

    @Override
    public void addParticipant(Runnable onAbort, Runnable onCommit) {
        aborts.add(onAbort);
        commits.add(onCommit);
    }

    public void commit() {
        finished = true;
        commits.forEach(Runnable::run);
    }

    @Override
    public void close() {
        if (finished) return;
        finished = true;
        for (int i = aborts.size() - 1; i >= 0; i--) aborts.get(i).run();
    }
}
