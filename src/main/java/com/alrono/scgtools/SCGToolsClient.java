/*
 * Empty entry class that marks the scgtools mod's client-side load.
 */
package com.alrono.scgtools;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = "scgtools", dist = Dist.CLIENT)
public class SCGToolsClient {
}
