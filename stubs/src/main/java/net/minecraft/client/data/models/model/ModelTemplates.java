// Stand-in for Minecraft's model templates used for flat items.
package net.minecraft.client.data.models.model;

import java.util.List;
import net.minecraft.resources.Identifier;

public final class ModelTemplates {
    public static final ModelTemplate FLAT_ITEM = new ModelTemplate(Identifier.withDefaultNamespace("item/generated"), List.of("layer0"));
    public static final ModelTemplate FLAT_HANDHELD_ITEM = new ModelTemplate(Identifier.withDefaultNamespace("item/handheld"), List.of("layer0"));
}
