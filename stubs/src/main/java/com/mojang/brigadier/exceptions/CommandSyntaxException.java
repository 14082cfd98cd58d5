// Stand-in for Brigadier's CommandSyntaxException: a failed or unknown command, with a message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
