// Stand-in for Minecraft's LayerRenderer; layers draw nothing here.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;

public abstract class LayerRenderer<T extends LivingEntity, M extends EntityModel<T>> {
    /**
     * Drops the renderer; Minecraft's layer keeps it.
     */
    public LayerRenderer(LivingRenderer<T, M> entityRenderer) {
    }
}
