// Stand-in for Minecraft's DataParameter: the key of a synced entity value.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    private final int id;

    DataParameter(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DataParameter<" + id + ">";
    }
}
