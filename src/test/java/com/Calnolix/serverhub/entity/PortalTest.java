/*
 * Host-driven tests for the portal NPC. /worldportal by an operator spawns one at the player's
 * position and facing, and the first test checks its name, that it takes no damage and that its
 * horizontal motion is cancelled. Using the NPC opens CustomPortalScreen on the client. Clicking
 * START saves the player's Overworld spot and sends them to the ocean world, and a later trip
 * returns them to the last ocean spot saved. Non-operators, the console, another player's use and
 * clicks outside the button leave everything unchanged.
 */
package com.Calnolix.serverhub.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Calnolix.serverhub.client.gui.CustomPortalScreen;
import com.Calnolix.serverhub.teleport.PlayerLocationManager.SavedPosition;
import com.Calnolix.serverhub.teleport.PlayerLocationProvider;
import com.Calnolix.serverhub.world.dimension.ModDimensions;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.Main;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 10 and 11: /worldportal spawns the Portal NPC; its screen's START button sends the player to
 * the ocean world.
 */
class PortalTest {

    /**
     * Returns the first portal NPC among the server's entities; get() throws if none exists.
     */
    private static PortalNPCEntity portal(Main host) {
        return (PortalNPCEntity) host.getServer().getEntities().stream()
                .filter(entity -> entity instanceof PortalNPCEntity).findFirst().get();
    }

    /**
     * Compares the dimension and exact coordinates, so the expected values must be the ones moves
     * or spawn points set.
     */
    private static void assertAt(Entity entity, RegistryKey<World> dimension, double x, double y, double z) {
        assertEquals(dimension, entity.field_70170_p.func_234923_W_());
        assertEquals(x, entity.func_226277_ct_());
        assertEquals(y, entity.func_226278_cu_());
        assertEquals(z, entity.func_226281_cx_());
    }

    @Test
    void worldportalSpawnsAnInvulnerableImmobileNpcFacingThePlayer(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("move Alex 3 64 5");
        ServerPlayerEntity alex = host.getServer().getPlayer("Alex");
        alex.field_70177_z = 90.0F;
        alex.field_70759_as = 90.0F;
        host.run("Alex: /worldportal");

        PortalNPCEntity npc = portal(host);
        // The § formatting codes are stripped before the name is compared.
        assertEquals("بوابة العالم", npc.func_200200_C_().getString().replaceAll("\u00a7.", ""));
        assertAt(npc, World.field_234918_g_, 3, 64, 5);
        // 10 damage from an operator leaves the NPC at 20 health.
        assertTrue(host.run("hurt " + npc.getEntityId() + " 10 by Alex").contains("health 20.0 (took no damage)"));
        // After 3 ticks x and z motion are 0 while the vertical 0.25 remains, so only horizontal
        // motion is cancelled.
        npc.func_213293_j(1.0, 0.25, -1.0);
        host.run("tick 3");
        assertEquals(0.0, npc.func_213322_ci().field_72450_a);
        assertEquals(0.25, npc.func_213322_ci().field_72448_b);
        assertEquals(0.0, npc.func_213322_ci().field_72449_c);
        // Yaw and head yaw copy the 90 degrees given to Alex before the command.
        assertEquals(90.0F, npc.field_70177_z);
        assertEquals(90.0F, npc.field_70759_as);
    }

    @Test
    void worldportalIsRefusedToNonOpsAndFailsForTheConsole(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Bea");
        // A non-operator gets Unknown command, the console gets the error text, and neither
        // creates an NPC.
        assertTrue(host.run("Bea: /worldportal").contains("[to Bea] Unknown command: worldportal"));
        assertTrue(host.run("/worldportal").contains("[to console] حدث خطأ أثناء إنشاء البوابة!"));
        assertFalse(host.run("entities").contains("serverhub:portal_npc"));
    }

    @Test
    void startSavesTheLeftSpotAndTravelsToTheOceanDefaultThenToTheSavedOceanSpot(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("Alex: /worldportal");
        String use = "use Alex entity " + portal(host).getEntityId();
        // Moving after the spawn puts Alex at 5 64 7, the spot saved as the Overworld location
        // when he leaves.
        host.run("move Alex 5 64 7");
        assertTrue(host.run(use).contains("[client] screen CustomPortalScreen opened"));
        String frame = host.run("frame");
        assertTrue(frame.contains("[draw] PORTAL at") && frame.contains("[draw] START at"), frame);
        assertTrue(host.run("click 123 183").contains("[client] screen closed"));

        ServerPlayerEntity alex = host.getServer().getPlayer("Alex");
        // No ocean spot is saved yet, so the first trip lands on the ocean default 0.5 81 0.5.
        assertAt(alex, ModDimensions.OCEAN_WORLD, 0.5, 81, 0.5);
        SavedPosition left = PlayerLocationProvider.get(host.getServer()).getPlayerLocation(alex.func_110124_au(), World.field_234918_g_);
        assertEquals(5, left.x);
        assertEquals(64, left.y);
        assertEquals(7, left.z);

        // /spawn from the ocean world saves 40 70 -12 as the ocean spot, and after 100 ticks Alex
        // is back in the Overworld.
        host.run("move Alex 40 70 -12");
        host.run("Alex: /spawn");
        host.run("tick 100");
        assertEquals(World.field_234918_g_, alex.field_70170_p.func_234923_W_());
        host.run(use);
        host.run("click 303 194");
        // The second START uses the saved ocean spot instead of the default.
        assertAt(alex, ModDimensions.OCEAN_WORLD, 40, 70, -12);
    }

    @Test
    void onlyTheClientOpensTheScreenAndOnlyStartTeleports(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Cid");
        host.run("Alex: /worldportal");
        int id = portal(host).getEntityId();
        // Cid is not the host's client player, so no screen output appears for his use.
        assertFalse(host.run("use Cid entity " + id).contains("screen"));

        host.run("use Alex entity " + id);
        // None of these clicks closes the screen or moves Alex, as the asserts below show.
        for (String outside : new String[] {"122 185", "123 184", "304 219", "303 220"}) {
            host.run("click " + outside);
        }
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof CustomPortalScreen);
        assertAt(host.getServer().getPlayer("Alex"), World.field_234918_g_, 0.5, 64, 0.5);
        // Closes the screen the clicks left open.
        host.run("escape");
    }
}
