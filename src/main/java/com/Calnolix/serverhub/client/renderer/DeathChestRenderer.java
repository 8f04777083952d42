/*
 * Draws the death chest entity as an enlarged chest item instead of a model of its own. The lift
 * and scale happen inside a pushed matrix so they stay local to this chest. After the pop, the
 * base entity renderer still runs with the untouched stack. The item is lit with a fixed
 * full-brightness value instead of packedLight, so the chest looks the same in darkness.
 */
package com.Calnolix.serverhub.client.renderer;

import com.Calnolix.serverhub.entity.DeathChestEntity;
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

public class DeathChestRenderer extends EntityRenderer<DeathChestEntity> {
    
    public DeathChestRenderer(EntityRendererManager manager) {
        super(manager);
    }
    
    @Override
    public void func_225623_a_(DeathChestEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Push so the lift and 2.5x scale below apply only to this chest. Translating before
        // scaling keeps the lift at 0.5 blocks in world units; in the reverse order it would
        // become 0.5 × 2.5 = 1.25 blocks.
        matrixStack.func_227860_a_();
        
        // Lift the chest half a block
        matrixStack.func_227861_a_(0, 0.5, 0);
        
        // Scale up to make chest bigger (2.5x normal size)
        matrixStack.func_227862_a_(2.5f, 2.5f, 2.5f);
        
        // Create a trapped chest item stack for rendering
        ItemStack chestItem = new ItemStack(Items.field_221850_ei);
        
        // Render the chest item at full brightness
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(
            chestItem, 
            ItemCameraTransforms.TransformType.GROUND, 
            15728880, 
            OverlayTexture.field_229196_a_, 
            matrixStack, 
            buffer
        );
        
        // Pop before calling the base renderer so whatever it draws uses the stack as it was on
        // entry.
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
    
    @Override
    public ResourceLocation func_110775_a(DeathChestEntity entity) {
        // The chest drawn above comes from the item renderer, which takes its textures from the
        // item model rather than from this method. A new location is built on each call.
        return new ResourceLocation("minecraft", "textures/block/trapped_chest.png");
    }
}
