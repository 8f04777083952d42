// Stand-in for Minecraft's Items used by the mod, registered under their vanilla names.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item field_151044_h = register("coal", 64);
    public static final Item field_151045_i = register("diamond", 64);
    public static final Item field_151042_j = register("iron_ingot", 64);
    public static final Item field_151043_k = register("gold_ingot", 64);
    /**
     * Swords and the chestplate are plain items here, unlike Minecraft's sword and armour item
     * classes.
     */
    public static final Item field_151040_l = register("iron_sword", 1);
    public static final Item field_151048_u = register("diamond_sword", 1);
    public static final Item field_151030_Z = register("iron_chestplate", 1);
    public static final Item field_151153_ao = register("golden_apple", 64);
    public static final Item field_196100_at = register("enchanted_golden_apple", 64);
    public static final Item field_151079_bi = register("ender_pearl", 16);
    public static final Item field_151166_bC = register("emerald", 64);
    public static final Item field_221552_E = register("iron_ore", 64);
    /**
     * Both chests are plain items here, whereas Minecraft makes them block items.
     */
    public static final Item field_221675_bZ = register("chest", 64);
    public static final Item field_221850_ei = register("trapped_chest", 64);
    public static final Item field_234759_km_ = register("netherite_ingot", 64);
    public static final Item field_234754_kI_ = register("netherite_sword", 1);
    public static final Item field_234764_lt_ = register("netherite_chestplate", 1);

    private static Item register(String name, int maxStackSize) {
        Item item = new Item(maxStackSize);
        item.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
