/*
 * Boots a host and has an operator create one of each mod entity. The portal NPC comes from
 * /worldportal, the key fruit and death chest from /summon, and the island NPC from /island spawn.
 * It then renders a frame and checks the text log for each entity's renderer, the starter island
 * texture, a coin-HUD draw of 0, two chest item draws and no missing texture. Finally it opens the
 * portal container's screen through ScreenManager to confirm a screen factory is registered for
 * that container type.
 */
package com.Calnolix.serverhub.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Calnolix.serverhub.gui.PortalScreen;
import com.Calnolix.serverhub.init.ModContainers;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.server.Main;
import net.minecraft.util.text.StringTextComponent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 21: the four entity renderers, their textures, the HUD's coin icon and the portal container
 * screen, all registered at client setup.
 */
class RenderTest {

    @Test
    void entitiesRenderThroughTheirRenderersWithShippedTexturesAndPortalScreenIsRegistered(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("Alex: /worldportal");
        host.run("Alex: /summon serverhub:key_fruit 2 64 2");
        host.run("Alex: /summon serverhub:death_chest 4 64 4");
        host.run("Alex: /island spawn starter_island");

        String frame = host.run("frame");
        assertTrue(frame.matches("(?s).*serverhub:portal_npc #\\d+ by PortalNPCRenderer with .*"), frame);
        assertTrue(frame.matches("(?s).*serverhub:key_fruit #\\d+ by KeyFruitRenderer with .*"), frame);
        assertTrue(frame.matches("(?s).*serverhub:death_chest #\\d+ by DeathChestRenderer with .*"), frame);
        assertTrue(frame.matches("(?s).*serverhub:island_npc #\\d+ by IslandNPCRenderer with "
                + "serverhub:textures/entity/island/starter_npc\\.png.*"), frame);
        // Alex's balance was never changed, so the HUD draws 0.
        assertTrue(frame.contains("[draw] 0 at"), frame);
        assertFalse(frame.contains("[texture] missing"), frame);
        // Each match ends with a newline, so the count 1 and the GROUND tag must be the last
        // things on their log line.
        assertTrue(frame.contains("[item] 1 minecraft:chest GROUND\n") && frame.contains("[item] 1 minecraft:trapped_chest GROUND\n"), frame);

        // Only the class of the screen that opens is asserted; the window id and title are not
        // checked.
        ScreenManager.openScreen(ModContainers.PORTAL_CONTAINER.get(), Minecraft.func_71410_x(), 1, new StringTextComponent("Portal"));
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof PortalScreen);
    }
}
