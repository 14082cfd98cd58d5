// Stand-in for Minecraft's property dispatch: variant key ("moisture=7") to models.
package net.minecraft.client.data.models.blockstates;

import java.util.Map;
import net.minecraft.client.data.models.MultiVariant;

public record PropertyDispatch(Map<String, MultiVariant> variants) {
}
