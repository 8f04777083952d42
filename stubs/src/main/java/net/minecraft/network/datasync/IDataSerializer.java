// Stand-in for Minecraft's IDataSerializer: the type of a synced entity value.
package net.minecraft.network.datasync;

public interface IDataSerializer<T> {
}
