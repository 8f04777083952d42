// Stand-in for Minecraft's BipedArmorLayer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;

public class BipedArmorLayer<T extends LivingEntity, M extends BipedModel<T>, A extends BipedModel<T>> extends LayerRenderer<T, M> {
    public BipedArmorLayer(LivingRenderer<T, M> entityRenderer, A modelLeggings, A modelArmor) {
        // Both armour models are dropped; Minecraft keeps them.
        super(entityRenderer);
    }
}
