// Stand-in for Minecraft's ElytraLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;

/**
 * Draws no elytra, unlike Minecraft.
 */
public class ElytraLayer<T extends LivingEntity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
    public ElytraLayer(LivingRenderer<T, M> entityRenderer) {
        super(entityRenderer);
    }
}
