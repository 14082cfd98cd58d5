// Stand-in for Brigadier's CommandDispatcher: a tree of literal commands run from a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Strips a leading slash, which Brigadier's dispatcher leaves to its caller.
        String line = input.startsWith("/") ? input.substring(1) : input;
        LiteralArgumentBuilder<S> node = root;
        // Matches literal words only; Brigadier also parses argument nodes.
        for (String word : line.trim().split("\\s+")) {
            LiteralArgumentBuilder<S> next = node.getChildren().get(word);
            if (next == null || !next.getRequirement().test(source))
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node == root || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
