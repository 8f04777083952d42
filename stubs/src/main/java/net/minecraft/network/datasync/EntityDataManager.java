// Stand-in for Minecraft's EntityDataManager: an entity's synced values; the client copy of an entity
// gets them all.
package net.minecraft.network.datasync;

import net.minecraft.entity.Entity;

import java.util.HashMap;
import java.util.Map;

public class EntityDataManager {
    private static int nextId;
    private final Map<DataParameter<?>, Object> entries = new HashMap<>();

    /**
     * The class and serializer are ignored: ids come from one counter, where Minecraft numbers
     * them per entity class.
     */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        return new DataParameter<>(nextId++);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (entries.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate id value for " + key + "!");
        }
        entries.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        check(key);
        return (T) entries.get(key);
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        check(key);
        entries.put(key, value);
    }

    private void check(DataParameter<?> key) {
        if (!entries.containsKey(key)) {
            throw new IllegalArgumentException("Data value id not registered: " + key);
        }
    }

    public void copyFrom(EntityDataManager other) {
        entries.putAll(other.entries);
    }
}
