// Stand-in for Minecraft's ItemCameraTransforms.TransformType.
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
    public enum TransformType {
        GROUND
    }
}
