// Stand-in for Minecraft's Item: a registered item with its stack size and English name.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
    private final int maxStackSize;

    public Item(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** "diamond_sword" reads "Diamond Sword". */
    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String word : getRegistryName().func_110623_a().split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
