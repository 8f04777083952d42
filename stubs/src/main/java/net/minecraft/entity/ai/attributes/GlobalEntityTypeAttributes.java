// Stand-in for Minecraft's GlobalEntityTypeAttributes: the attribute map of each living entity type.
package net.minecraft.entity.ai.attributes;

import net.minecraft.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public class GlobalEntityTypeAttributes {
    private static final Map<EntityType<?>, AttributeModifierMap> MAPS = new HashMap<>();

    public static void put(EntityType<?> type, AttributeModifierMap map) {
        MAPS.put(type, map);
    }

    public static AttributeModifierMap get(EntityType<?> type) {
        return MAPS.get(type);
    }
}
