// Stand-in for Minecraft's ItemRenderer: prints each item drawn, and when its overlay tints it red.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, int combinedLight,
            int combinedOverlay, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        // The overlay's v is its high 16 bits; rows 0 to 7 of the overlay texture are the red hurt tint
        System.out.println("[item] " + stack + " " + transformType + (combinedOverlay >>> 16 < 8 ? " tinted red" : ""));
    }

    public void func_175042_a(ItemStack stack, int x, int y) {
        System.out.println("[item] " + stack + " at " + x + "," + y);
    }
}
