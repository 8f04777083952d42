// Stand-in for Minecraft's EntityRendererManager: renders each entity through the renderer registered
// for its type, and prints which.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

import java.util.HashMap;
import java.util.Map;

public class EntityRendererManager {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> void render(T entity) {
        // Renderers are built on first use; Minecraft builds all when resources load.
        EntityRenderer<? super T> renderer = (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> {
            IRenderFactory<?> factory = RenderingRegistry.getFactory(type);
            return factory == null ? null : factory.createRenderFor(this);
        });
        if (renderer == null) {
            return;
        }
        System.out.println("[render] " + entity.getType().getRegistryName() + " #" + entity.getEntityId() + " by "
                + renderer.getClass().getSimpleName() + " with " + renderer.func_110775_a(entity));
        // Partial ticks is fixed at 1 and light is fixed, unlike Minecraft.
        renderer.func_225623_a_(entity, entity.field_70177_z, 1.0F, new MatrixStack(), new IRenderTypeBuffer() {
        }, 15728880);
    }
}
