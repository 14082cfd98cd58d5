// Stand-in for NeoForge's transaction context: lets storages register undo and commit callbacks.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
    void addParticipant(Runnable onAbort, Runnable onCommit);
}
