/*
 * Draws the key fruit entity as a floating, spinning, enlarged chest item. The bob offset and
 * rotation are read from the entity on each frame, so the motion comes from entity state and not
 * from this renderer. The item uses a constant full-brightness light instead of packedLight.
 */
package com.Calnolix.serverhub.client.renderer;

import com.Calnolix.serverhub.entity.KeyFruitEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public class KeyFruitRenderer extends EntityRenderer<KeyFruitEntity> {
    
    public KeyFruitRenderer(EntityRendererManager manager) {
        super(manager);
    }
    
    @Override
    public void func_225623_a_(KeyFruitEntity entity, float yaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_(); // push
        
        // Apply bobbing motion
        float bobOffset = entity.getBobOffset();
        // The height is a base of 0.5 plus the bob offset; for example, an offset of 0.1 puts the
        // chest 0.6 blocks up. Translating before the scale keeps this in world units instead of
        // doubling it.
        matrixStack.func_227861_a_(0.0, 0.5 + bobOffset, 0.0);
        
        // Apply rotation
        float rotation = entity.getRotation();
        // The rotation is turned into a quaternion about a fixed axis vector and applied after the
        // lift. This makes the chest spin around its raised position instead of swinging around
        // the entity origin.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotation));
        
        // Scale the block
        matrixStack.func_227862_a_(2.0f, 2.0f, 2.0f);
        
        // Create a chest item stack for rendering
        ItemStack chestItem = new ItemStack(Items.field_221675_bZ);
        
        // Render the chest block
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(
            chestItem, 
            ItemCameraTransforms.TransformType.GROUND, 
            15728880, 
            OverlayTexture.field_229196_a_, 
            matrixStack, 
            buffer
        );
        
        matrixStack.func_227865_b_(); // pop
        // After the pop, the base renderer draws with the unmodified stack, so its output is
        // neither lifted, rotated nor scaled.
        super.func_225623_a_(entity, yaw, partialTicks, matrixStack, buffer, packedLight);
    }
    
    @Override
    public ResourceLocation func_110775_a(KeyFruitEntity entity) {
        return new ResourceLocation("minecraft", "textures/block/chest.png");
    }
}
