// Stand-in for Minecraft's IRenderTypeBuffer; the host collects no vertices.
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {
}
