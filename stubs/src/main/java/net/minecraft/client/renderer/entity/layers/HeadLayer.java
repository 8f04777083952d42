// Stand-in for Minecraft's HeadLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;

/**
 * Draws nothing on the head, unlike Minecraft.
 */
public class HeadLayer<T extends LivingEntity, M extends EntityModel<T>> extends LayerRenderer<T, M> {
    public HeadLayer(LivingRenderer<T, M> entityRenderer) {
        super(entityRenderer);
    }
}
