/*
 * Defines the two tool materials. The ToolMaterial arguments are, in order: blocks that give no
 * drops, durability, mining speed, attack damage bonus, enchantability and repair item tag. Flint
 * is at stone level with 120 durability, while draconic is at netherite level with 3031.
 */
package com.alrono.scgtools.item;

import com.alrono.scgtools.utility.tags.ModTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ToolMaterial;

public class ModToolMaterials {
    public static final ToolMaterial FLINT_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 120, 5f,
            1f, 5, ModTags.Items.FLINT_REPAIR_ITEMS
    );
    public static final ToolMaterial DRACONIC_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 3031, 15f,
            6f, 25, ModTags.Items.DRACONIC_REPAIR_ITEMS
    );
}
