// Stand-in for Minecraft's vanilla items: the ones the mod names plus a block item for every vanilla block.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private static final Block BLOCKS_FIRST = Blocks.AIR;

    public static final Item AIR = item("air", p -> p);
    public static final Item BONE_MEAL = item("bone_meal", p -> p);
    public static final Item CHORUS_FRUIT = item("chorus_fruit", p -> p);
    public static final Item DIAMOND = item("diamond", p -> p);
    public static final Item DRAGON_BREATH = item("dragon_breath", p -> p);
    public static final Item ECHO_SHARD = item("echo_shard", p -> p);
    public static final Item EMERALD = item("emerald", p -> p);
    public static final Item ENCHANTED_BOOK = item("enchanted_book", p -> p.stacksTo(1)
            .component(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY)
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
    /**
     * A plain item with only a stack size here, whereas Minecraft's ender pearl is its own item
     * class that throws a pearl on use.
     */
    public static final Item ENDER_PEARL = item("ender_pearl", p -> p.stacksTo(16));
    public static final Item FEATHER = item("feather", p -> p);
    public static final Item FLINT = item("flint", p -> p);
    public static final Item GLISTERING_MELON_SLICE = item("glistering_melon_slice", p -> p);
    /**
     * A plain item here, while Minecraft's golden apple carries food and consumable components so
     * it can be eaten.
     */
    public static final Item GOLDEN_APPLE = item("golden_apple", p -> p);
    public static final Item GOLDEN_CARROT = item("golden_carrot", p -> p);
    public static final Item GOLD_INGOT = item("gold_ingot", p -> p);
    public static final Item IRON_INGOT = item("iron_ingot", p -> p);
    public static final Item LAPIS_LAZULI = item("lapis_lazuli", p -> p);
    /**
     * Only durability is set here, while Minecraft's boots also carry armor attributes and an
     * equippable component.
     */
    public static final Item LEATHER_BOOTS = item("leather_boots", p -> p.durability(65));
    public static final Item NETHERITE_INGOT = item("netherite_ingot", p -> p);
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = item("netherite_upgrade_smithing_template", p -> p);
    public static final Item NETHER_STAR = item("nether_star", p -> p);
    public static final Item POTION = item("potion", p -> p.stacksTo(1));
    public static final Item REDSTONE = item("redstone", p -> p);
    public static final Item STICK = item("stick", p -> p);
    public static final Item STRING = item("string", p -> p);
    public static final Item SUGAR = item("sugar", p -> p);
    public static final Item IRON_PICKAXE = item("iron_pickaxe", p -> p.pickaxe(ToolMaterial.IRON, 1.0F, -2.8F));
    public static final Item DIAMOND_PICKAXE = item("diamond_pickaxe", p -> p.pickaxe(ToolMaterial.DIAMOND, 1.0F, -2.8F));
    public static final Item DIAMOND_AXE = register("diamond_axe", new AxeItem(ToolMaterial.DIAMOND, 5.0F, -3.0F, props("diamond_axe")));
    public static final Item COBBLED_DEEPSLATE = block("cobbled_deepslate");
    public static final Item COBBLESTONE = block("cobblestone");
    public static final Item CRAFTING_TABLE = block("crafting_table");
    public static final Item DIAMOND_BLOCK = block("diamond_block");
    public static final Item DIRT = block("dirt");
    public static final Item EMERALD_BLOCK = block("emerald_block");
    public static final Item GOLD_BLOCK = block("gold_block");
    public static final Item GRAVEL = block("gravel");
    public static final Item IRON_BLOCK = block("iron_block");
    public static final Item LAPIS_BLOCK = block("lapis_block");
    public static final Item RAW_GOLD_BLOCK = block("raw_gold_block");
    public static final Item RAW_IRON_BLOCK = block("raw_iron_block");

    static {
        // Every other vanilla block gets a block item under its own id.
        for (Block b : BuiltInRegistries.BLOCK) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(b);
            // Every remaining block gets a plain BlockItem here, whereas in Minecraft some blocks
            // have no item and others use their own item classes.
            if (b != Blocks.AIR && !BuiltInRegistries.ITEM.containsKey(id)) {
                register(id.getPath(), new BlockItem(b, props(id.getPath())));
            }
        }
    }

    private static Item.Properties props(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)));
    }

    private static Item item(String name, Function<Item.Properties, Item.Properties> props) {
        return register(name, new Item(props.apply(props(name))));
    }

    // A block item when the stand-in has that block, else a plain item with the same id.
    private static Item block(String name) {
        Block b = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(name));
        return register(name, b == null ? new Item(props(name)) : new BlockItem(b, props(name)));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, name, item);
    }
}
