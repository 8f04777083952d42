/*
 * Once client setup fires on the mod event bus, and only on the client, this class registers a
 * renderer factory for each of four mod entity types. It then binds the portal container type to
 * PortalScreen, so opening that container on the client builds that screen.
 */
package com.Calnolix.serverhub.client;

import com.Calnolix.serverhub.client.render.PortalNPCRenderer;
import com.Calnolix.serverhub.client.renderer.DeathChestRenderer;
import com.Calnolix.serverhub.client.renderer.IslandNPCRenderer;
import com.Calnolix.serverhub.client.renderer.KeyFruitRenderer;
import com.Calnolix.serverhub.gui.PortalScreen;
import com.Calnolix.serverhub.init.ModContainers;
import com.Calnolix.serverhub.init.ModEntities;

import net.minecraft.client.gui.ScreenManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "serverhub", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Each entity type comes from its registry holder through get(), so this must run after
        // those types are registered. Every renderer is passed as a constructor reference, so a
        // new renderer can be built whenever the game asks for one.
        RenderingRegistry.registerEntityRenderingHandler(
                ModEntities.PORTAL_NPC.get(),
                PortalNPCRenderer::new
        );

        RenderingRegistry.registerEntityRenderingHandler(
                ModEntities.KEY_FRUIT.get(),
                KeyFruitRenderer::new
        );

        RenderingRegistry.registerEntityRenderingHandler(
                ModEntities.DEATH_CHEST.get(),
                DeathChestRenderer::new
        );

        RenderingRegistry.registerEntityRenderingHandler(
                ModEntities.ISLAND_NPC.get(),
                IslandNPCRenderer::new
        );

        // This binds a screen factory to a container type rather than an entity type, so it stands
        // apart from the four entity renderer calls above.
        ScreenManager.func_216911_a(ModContainers.PORTAL_CONTAINER.get(), PortalScreen::new);
    }
}
