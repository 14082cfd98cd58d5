/*
 * Defines the hammer's area sizes. Each mode carries an id, a range, a speed multiplier, a minimum
 * tool tier and two names. The mode is saved by its serialized name and sent over the network by
 * its id.
 */
package com.alrono.scgtools.utility.enums;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public enum HammerMode implements StringRepresentable {
    /**
     * The range matches the label as 2·range+1 blocks per side: range 1 gives 3, range 2 gives 5.
     * The larger area pairs with a lower multiplier (0.5 against 0.75) and a NETHERITE minimum
     * tier.
     */
    SIZE_3X3(0, 1, 0.75f, ToolTier.FLINT, "size_3x3", "3x3"),
    SIZE_5X5(1, 2, 0.5f, ToolTier.NETHERITE, "size_5x5", "5x5");


    private final int id;
    private final int range;
    private final float speedMultiplier;
    private final ToolTier minTier;
    private final String serializedName;
    private final String displayName;

    public static final Codec<HammerMode> CODEC = StringRepresentable.fromEnum(HammerMode::values);
    /**
     * continuous expects the ids to run 0, 1, … with no gaps. The ZERO strategy maps any id
     * outside that range to the entry at index 0, SIZE_3X3, instead of failing.
     */
    public static final IntFunction<HammerMode> BY_ID =
            ByIdMap.continuous(HammerMode::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
    /**
     * The network codec writes only the id, so the ids here must stay the same on both sides of
     * the connection.
     */
    public static final StreamCodec<ByteBuf, HammerMode> STREAM_CODEC =
            ByteBufCodecs.idMapper(BY_ID, HammerMode::getId);

    HammerMode(int id, int range, float speedMultiplier, ToolTier minTier, String serializedName, String displayName) {
        this.id=id;
        this.range=range;
        this.speedMultiplier=speedMultiplier;
        this.minTier=minTier;
        this.serializedName=serializedName;
        this.displayName=displayName;
    }

    @Override
    public String getSerializedName() {
        return serializedName;
    }

    public int getId() { return id; }

    public int getRange() { return range; }

    public float getSpeedMultiplier() { return speedMultiplier; }

    public ToolTier getMinTier() { return minTier; }

    public String getDisplayName() { return displayName; }
}
