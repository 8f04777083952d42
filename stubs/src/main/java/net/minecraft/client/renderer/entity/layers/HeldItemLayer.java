// Stand-in for Minecraft's HeldItemLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;

/**
 * Draws no held items, unlike Minecraft.
 */
public class HeldItemLayer<T extends LivingEntity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
    public HeldItemLayer(LivingRenderer<T, M> entityRenderer) {
        super(entityRenderer);
    }
}
