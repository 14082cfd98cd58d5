/*
 * Gives the outcomes of checking whether an upgrade fits a stack, each with an optional
 * translatable message.
 */
package com.alrono.scgtools.utility.enums;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public enum UpgradeValidationResult {
    OK(null),
    INVALID("invalid"),
    WRONG_TOOL("wrong_tool"),
    WRONG_TIER("wrong_tier"),
    ALREADY_APPLIED("already_applied"),
    NO_SLOTS("no_slots"),
    NOT_APPLICABLE(null);

    private final @Nullable Component message;

    UpgradeValidationResult(@Nullable String key) {
        // The key becomes a translation key, for example WRONG_TIER →
        // "gui.scgtools.forge.wrong_tier". OK and NOT_APPLICABLE keep a null message, so
        // isReported is false for them.
        this.message = key == null ? null : Component.translatable("gui.scgtools.forge." + key);
    }

    public @Nullable Component getMessage() { return message; }

    public boolean isOk() { return this == OK; }

    public boolean isReported() { return message != null; }

}
