/*
 * Renders island NPCs as player-shaped bipeds, with armor, held items, head items and elytra drawn
 * as extra layers over the body. The skin is chosen per entity. A non-empty skin file name maps to
 * a lowercase texture under the serverhub namespace, and anything else falls back to a default
 * player skin.
 */
package com.Calnolix.serverhub.client.renderer;

import com.Calnolix.serverhub.island.IslandNPCEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.BipedRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer;
import net.minecraft.client.renderer.entity.layers.ElytraLayer;
import net.minecraft.client.renderer.entity.layers.HeadLayer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.util.ResourceLocation;

public class IslandNPCRenderer extends BipedRenderer<IslandNPCEntity, PlayerModel<IslandNPCEntity>> {

    private static final ResourceLocation DEFAULT_SKIN = DefaultPlayerSkin.func_177335_a();

    public IslandNPCRenderer(EntityRendererManager renderManager) {
        super(renderManager, new PlayerModel<>(0.0F, false), 0.5F);
        
        // Add armor layer
        this.func_177094_a(new BipedArmorLayer<>(this, new PlayerModel<>(0.5F, false), new PlayerModel<>(1.0F, false)));
        
        // Add held item layer (shows custom weapons/items)
        this.func_177094_a(new HeldItemLayer<>(this));
        
        // Add head layer (for custom heads)
        this.func_177094_a(new HeadLayer<>(this));
        
        // Add elytra layer
        this.func_177094_a(new ElytraLayer<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(IslandNPCEntity entity) {
        String skinFileName = entity.getSkinFileName();
        // Null and empty names both take the default branch. For example, "Guard_Red" becomes
        // serverhub:textures/entity/island/guard_red.png; lowercasing matters because resource
        // paths may not contain uppercase letters.
        if (skinFileName != null && !skinFileName.isEmpty()) {
            // Normalize the file name to lowercase
            String normalizedName = skinFileName.toLowerCase();
            ResourceLocation customSkin = new ResourceLocation("serverhub", "textures/entity/island/" + normalizedName + ".png");
            // Both branches print to standard output on each call, so a line is written every time
            // the renderer asks for this entity's texture.
            System.out.println("[IslandNPC] Loading skin: " + customSkin);
            return customSkin;
        }
        System.out.println("[IslandNPC] Using default skin");
        return DEFAULT_SKIN;
    }

    @Override
    public void func_225623_a_(IslandNPCEntity entity, float entityYaw, float partialTicks, 
                               MatrixStack matrixStack, 
                               IRenderTypeBuffer buffer, int packedLight) {
        // The push and pop around the base render leave the caller's stack at the same depth it
        // had on entry.
        matrixStack.func_227860_a_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        matrixStack.func_227865_b_();
    }
}
