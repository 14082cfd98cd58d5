/*
 * Immutable level and xp pair kept on a tool stack. It has a rule for how many upgrade slots a
 * level grants, plus a save codec and a network codec that write both fields.
 */
package com.alrono.scgtools.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ToolLevelData(int level, int xp) {
	// Min + max tool upgrade level.
	public static final int MIN_LEVEL = 0;
	public static final int MAX_LEVEL = 10;

	// Slot ladder:
	//   - Every tool starts with BASE_SLOTS.
	//   - +1 additional slot at level 5.
	//   - +1 additional slot at level 10.
	public static final int BASE_SLOTS = 3;

	public static final ToolLevelData INITIAL = new ToolLevelData(0, 0);

	/**
	 * Worked through: level 4 gives 3 slots, levels 5 to 9 give 4, and level 10 or higher gives 5.
	 */
	public int slotCount() {
		int slots = BASE_SLOTS;
		if (this.level >= 5) slots += 1;
		if (this.level >= MAX_LEVEL) slots += 1;
		return slots;
	}

	/**
	 * Both fields are required, so saved data lacking level or xp fails to decode.
	 */
	public static final Codec<ToolLevelData> CODEC = RecordCodecBuilder.create(
			instance -> instance.group(
							Codec.INT.fieldOf("level").forGetter(ToolLevelData::level),
							Codec.INT.fieldOf("xp").forGetter(ToolLevelData::xp)
					)
					.apply(instance, ToolLevelData::new)
	);

	/**
	 * Both fields go over the wire as fixed four-byte ints, in level then xp order.
	 */
	public static final StreamCodec<ByteBuf, ToolLevelData> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.INT, ToolLevelData::level,
			ByteBufCodecs.INT, ToolLevelData::xp,
			ToolLevelData::new
	);
}
