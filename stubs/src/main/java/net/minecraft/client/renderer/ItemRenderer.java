// Stand-in for Minecraft's ItemRenderer: prints each item drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, int combinedLight,
            int combinedOverlay, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        System.out.println("[item] " + stack + " " + transformType);
    }

    public void func_175042_a(ItemStack stack, int x, int y) {
        System.out.println("[item] " + stack + " at " + x + "," + y);
    }
}
