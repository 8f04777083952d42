// Stand-in for Minecraft's DimensionSavedDataManager: a world's saved data, read from its data folder on
// first use and written back when saved.
package net.minecraft.world.storage;

import net.minecraft.nbt.CompoundNBT;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class DimensionSavedDataManager {
    private final Map<String, WorldSavedData> data = new HashMap<>();
    private final File folder;

    public DimensionSavedDataManager(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> defaultSupplier, String name) {
        WorldSavedData existing = data.get(name);
        if (existing != null) {
            return (T) existing;
        }
        T created = defaultSupplier.get();
        File file = new File(folder, name + ".dat");
        if (file.exists()) {
            // Data is stored as Java-serialized objects rather than Minecraft's compressed NBT,
            // and a failed read throws instead of being logged.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                created.func_76184_a((CompoundNBT) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
        data.put(name, created);
        return created;
    }

    public void save() {
        for (WorldSavedData saved : data.values()) {
            if (!saved.isDirty()) {
                continue;
            }
            folder.mkdirs();
            File file = new File(folder, saved.getName() + ".dat");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(saved.func_189551_b(new CompoundNBT()));
            } catch (IOException e) {
                // A failed write stops the loop here, while Minecraft logs it and goes on.
                throw new UncheckedIOException(e);
            }
            saved.setDirty(false);
        }
    }
}
