/*
 * Boots a host on a temporary world and checks, in one test, that start-up left everything
 * registered. This covers four entity types, attributes for both NPCs, the portal container, the
 * ocean generator codec, three islands, and an ocean dimension whose generator is
 * OceanChunkGenerator. It then joins an operator and confirms that the dispatcher knows each of
 * five root commands. Finally it sends each of three packets through ModNetwork and checks its
 * handler's effect on the client balance cache, the open screen or the player's dimension.
 */
package com.Calnolix.serverhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Calnolix.serverhub.client.gui.SpinGUI;
import com.Calnolix.serverhub.economy.SyncBalancePacket;
import com.Calnolix.serverhub.init.ModContainers;
import com.Calnolix.serverhub.init.ModEntities;
import com.Calnolix.serverhub.island.IslandManager;
import com.Calnolix.serverhub.network.ModNetwork;
import com.Calnolix.serverhub.network.OpenSpinGUIPacket;
import com.Calnolix.serverhub.network.PortalTeleportPacket;
import com.Calnolix.serverhub.world.dimension.ModDimensions;
import com.Calnolix.serverhub.world.gen.OceanChunkGenerator;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.Main;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 1: the mod loads into the host with everything it registers in place.
 */
class LoadTest {

    @Test
    void modLoadsWithRegistriesPacketsCodecCommandsIslandsAndOceanWorld(@TempDir File world) {
        Main host = new Main(world);

        // Each name is passed as the assertion message, so a failure shows which entity type is
        // missing.
        for (String name : new String[] {"portal_npc", "key_fruit", "death_chest", "island_npc"}) {
            assertNotNull(ForgeRegistries.ENTITIES.getValue(new ResourceLocation("serverhub", name)), name);
        }
        assertNotNull(GlobalEntityTypeAttributes.get(ModEntities.ISLAND_NPC.get()));
        assertNotNull(GlobalEntityTypeAttributes.get(ModEntities.PORTAL_NPC.get()));
        // assertSame rather than assertEquals: the registry must hold the very object the deferred
        // register supplies.
        assertSame(ModContainers.PORTAL_CONTAINER.get(),
                ForgeRegistries.CONTAINERS.getValue(new ResourceLocation("serverhub", "portal_container")));
        assertSame(OceanChunkGenerator.CODEC, Registry.field_239690_aB_.get(new ResourceLocation("serverhub", "ocean")));
        assertEquals(3, IslandManager.getAllIslands().size());
        // Reads the generator of the loaded ocean level. This passes only if the dimension data
        // resolved the serverhub:ocean type to this codec.
        assertTrue(host.getServer().func_71218_a(ModDimensions.OCEAN_WORLD).getChunkGenerator() instanceof OceanChunkGenerator);

        // The op flag lets Alex reach operator-only commands. The loop checks only that each root
        // is recognised, not that the command succeeded.
        host.run("join Alex op");
        for (String command : new String[] {"joycoins toggle", "island list", "spawn", "worldportal", "loader"}) {
            assertFalse(host.run("Alex: /" + command).contains("Unknown command"), command);
        }

        // Each packet is registered and reaches its handler (the spin reward's in LootBoxTest).
        ServerPlayerEntity alex = host.getServer().getPlayer("Alex");
        ModNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> alex), new SyncBalancePacket(7));
        assertEquals(7, SyncBalancePacket.ClientBalanceCache.getBalance());
        // Index 0 selects the first loot-pool entry, so the pool must be non-empty when the client
        // handles the packet.
        ModNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> alex), new OpenSpinGUIPacket(0));
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof SpinGUI);
        // Sent from the client side, so the handler's sender is Alex, who must end up in the ocean
        // world.
        ModNetwork.INSTANCE.sendToServer(new PortalTeleportPacket());
        assertEquals(ModDimensions.OCEAN_WORLD, alex.field_70170_p.func_234923_W_());
    }
}
