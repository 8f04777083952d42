// Stand-in for Forge's RegistryObject: the value a DeferredRegister entry gets once registered.
package net.minecraftforge.fml;

import net.minecraft.util.ResourceLocation;

public final class RegistryObject<T> {
    private final ResourceLocation name;
    private T value;

    public RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
