/*
 * Wires the mod into Forge. The constructor attaches the item, entity and container registers to
 * the mod event bus, and two nested subscriber classes handle later events. On the mod bus, common
 * setup registers the network channel and the islands, then queues the ocean generator codec for
 * the main thread, and attribute creation gives the island and portal NPC types their attribute
 * sets. On the Forge bus, command registration adds five command trees to the server's dispatcher.
 */
package com.Calnolix.serverhub;

import com.Calnolix.serverhub.command.IslandCommand;
import com.Calnolix.serverhub.command.SpawnCommand;
import com.Calnolix.serverhub.command.WorldPortalCommand;
import com.Calnolix.serverhub.commands.LoaderCommand;
import com.Calnolix.serverhub.economy.JoyCoinsCommand;
import com.Calnolix.serverhub.entity.PortalNPCEntity;
import com.Calnolix.serverhub.init.ModContainers;
import com.Calnolix.serverhub.init.ModEntities;
import com.Calnolix.serverhub.init.ModItems;
import com.Calnolix.serverhub.island.IslandManager;
import com.Calnolix.serverhub.island.IslandNPCEntity;
import com.Calnolix.serverhub.network.ModNetwork;
import com.Calnolix.serverhub.world.gen.OceanChunkGenerator;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Main mod class for ServerHub
 */
@Mod("serverhub")
public class ServerHub {

    public ServerHub() {
        // The three registers exist only once they are attached to the mod event bus.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModContainers.CONTAINERS.register(modBus);
    }

    /**
     * Mod bus handlers: setup and entity attributes
     */
    @Mod.EventBusSubscriber(modid = "serverhub", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {

        /**
         * The network is registered before anything can send a packet. Common setup handlers may
         * run off the main thread, so the vanilla registry write is deferred with enqueueWork.
         * LoadTest finds the codec in Registry.field_239690_aB_ under serverhub:ocean.
         */
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            ModNetwork.register();
            // LoadTest expects exactly three islands to exist after this call.
            IslandManager.initializeIslands();
            // The name is the generator "type" in data/serverhub/dimension/ocean_world.json.
            event.enqueueWork(() -> Registry.func_218322_a(Registry.field_239690_aB_,
                    new ResourceLocation("serverhub", "ocean"), OceanChunkGenerator.CODEC));
        }

        /**
         * Without these entries the two NPC types have no attribute map, and LoadTest checks that
         * GlobalEntityTypeAttributes holds both. Each builder from createAttributes goes through
         * func_233813_a_ to get the value that event.put takes.
         */
        @SubscribeEvent
        public static void onEntityAttributes(EntityAttributeCreationEvent event) {
            event.put(ModEntities.ISLAND_NPC.get(), IslandNPCEntity.createAttributes().func_233813_a_());
            event.put(ModEntities.PORTAL_NPC.get(), PortalNPCEntity.createAttributes().func_233813_a_());
        }
    }

    /**
     * Forge bus handlers: commands
     */
    @Mod.EventBusSubscriber(modid = "serverhub")
    public static class ForgeEvents {

        /**
         * Runs on the Forge bus each time the server builds its dispatcher. Each call adds one
         * root command, and LoadTest checks that joycoins, island, spawn, worldportal and loader
         * all resolve.
         */
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            JoyCoinsCommand.register(event.getDispatcher());
            IslandCommand.register(event.getDispatcher());
            SpawnCommand.register(event.getDispatcher());
            WorldPortalCommand.register(event.getDispatcher());
            LoaderCommand.register(event.getDispatcher());
        }
    }
}
