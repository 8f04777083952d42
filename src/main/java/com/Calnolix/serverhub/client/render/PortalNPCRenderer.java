/*
 * Draws the portal NPC as a mob with the standard player body model, always skinned with one fixed
 * vanilla texture and drawn slightly smaller than normal.
 */
package com.Calnolix.serverhub.client.render;

import com.Calnolix.serverhub.entity.PortalNPCEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.util.ResourceLocation;

public class PortalNPCRenderer extends MobRenderer<PortalNPCEntity, PlayerModel<PortalNPCEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/steve.png");

    public PortalNPCRenderer(EntityRendererManager renderManager) {
        // The body model has no inflation and normal-width arms, and 0.5 is the radius of the
        // shadow drawn under the NPC.
        super(renderManager, new PlayerModel<>(0, false), 0.5F);
    }

    @Override
    public ResourceLocation func_110775_a(PortalNPCEntity entity) {
        return TEXTURE;
    }

    /**
     * Scaling all three axes by 0.9375 draws the NPC at 15/16 of its model size on every frame.
     */
    @Override
    protected void func_225620_a_(PortalNPCEntity entity, MatrixStack matrixStackIn, float partialTickTime) {
        // Scale the NPC down slightly
        matrixStackIn.func_227862_a_(0.9375F, 0.9375F, 0.9375F);
    }
}
