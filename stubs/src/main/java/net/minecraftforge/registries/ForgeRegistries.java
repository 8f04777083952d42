// Stand-in for Forge's ForgeRegistries: the item, entity type and container type registries.
package net.minecraftforge.registries;

import net.minecraft.entity.EntityType;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = create();
    public static final IForgeRegistry<EntityType<?>> ENTITIES = create();
    public static final IForgeRegistry<ContainerType<?>> CONTAINERS = create();

    private static <V extends ForgeRegistryEntry<?>> IForgeRegistry<V> create() {
        return new IForgeRegistry<V>() {
            private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

            @Override
            public void register(V value) {
                // Entries without a registry name are stored under null with no check; Forge
                // throws for them.
                entries.put(value.getRegistryName(), value);
            }

            @Override
            public V getValue(ResourceLocation key) {
                return entries.get(key);
            }

            @Override
            public Collection<V> getValues() {
                return entries.values();
            }
        };
    }
}
