package com.Calnolix.serverhub.lootbox;

/**
 * Five loot tiers, each with a display name, a colour and a default percentage. The percentages
 * add up to 100 and equal the summed weights of each tier's items in LootBoxManager's pool, though
 * the draw itself reads only the item weights.
 */
public enum Rarity {
    COMMON("عادي", 0xFFFFFFFF, 15),           // 15% (White)
    UNCOMMON("غير عادي", 0xFF55FF55, 25), // 25% (Green)
    RARE("نادر", 0xFF5555FF, 30),      // 30% (Blue)
    EPIC("أسطوري", 0xFFAA00AA, 20),     // 20% (Purple)
    LEGENDARY("خرافي", 0xFFFFAA00, 10);   // 10% (Gold)
    
    private final String displayName;
    private final int color;
    private final int defaultPercentage;
    
    Rarity(String displayName, int color, int defaultPercentage) {
        this.displayName = displayName;
        this.color = color;
        this.defaultPercentage = defaultPercentage;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public int getColor() {
        return color;
    }
    
    public int getDefaultPercentage() {
        return defaultPercentage;
    }
}
