// Stand-in for Minecraft's EntityRenderer: binds the entity's texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererManager renderManager) {
    }

    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
            IRenderTypeBuffer buffer, int packedLight) {
        // Only binds the texture; Minecraft's version draws the name tag, if shown, instead.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(func_110775_a(entity));
    }

    public abstract ResourceLocation func_110775_a(T entity);
}
