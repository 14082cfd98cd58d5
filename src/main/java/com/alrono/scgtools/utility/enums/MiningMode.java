/*
 * Lists the three mining modes a tool can be in. Each mode has an id used by the network codec, a
 * serialized name used by the text codec, and a display name.
 */
package com.alrono.scgtools.utility.enums;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public enum MiningMode implements StringRepresentable {
    NORMAL(0,  "normal", "Normal"),
    HAMMER(1,  "hammer", "Hammer"),
    SPECIAL(2, "special", "Special");

    private final int id;
    private final String serializedName;
    private final String displayName;

    public static final Codec<MiningMode> CODEC = StringRepresentable.fromEnum(MiningMode::values);
    /**
     * With the ZERO strategy, an unknown id received over the network decodes as NORMAL, which has
     * id 0. The ids must stay contiguous from 0.
     */
    public static final IntFunction<MiningMode> BY_ID =
            ByIdMap.continuous(MiningMode::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    public static final StreamCodec<ByteBuf, MiningMode> STREAM_CODEC =
            ByteBufCodecs.idMapper(BY_ID, MiningMode::getId);

    MiningMode(int id, String serializedName, String displayName) {
        this.id = id;
        this.serializedName = serializedName;
        this.displayName = displayName;
    }

    @Override
    public String getSerializedName() {
        return serializedName;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

}
