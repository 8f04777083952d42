// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "namespace:path", or a bare path in the minecraft namespace. */
    public ResourceLocation(String location) {
        // Unlike Minecraft, names are not checked for bad characters, and ":x" gets an empty
        // namespace instead of minecraft.
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    public String func_110624_b() {
        return namespace;
    }

    public String func_110623_a() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
