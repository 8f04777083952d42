/*
 * Four host-driven tests for combat tagging and /spawn. The first has Alex hit Bob and follows
 * both players' action-bar messages over ticks, showing that a tag lasts 800 ticks counted from
 * the latest hit. The others check that /spawn saves the player's spot for the dimension being
 * left and counts down 100 ticks before moving the player to a fixed Overworld point. They also
 * check that it is refused in combat, from the console and while a wait is pending. Leaving,
 * stepping off the starting block or taking damage cancels it.
 */
package com.Calnolix.serverhub.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Calnolix.serverhub.teleport.PlayerLocationManager.SavedPosition;
import com.Calnolix.serverhub.teleport.PlayerLocationProvider;
import com.Calnolix.serverhub.world.dimension.ModDimensions;

import java.io.File;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.Main;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 8: combat tag on player hits, its countdown and end. Job 9: /spawn with its delayed teleport.
 */
class CombatSpawnTest {

    @Test
    void hitTagsVictimAndAttackerCountsDownAndEndsAfter800TicksFromTheLastHit(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Bob");
        ServerPlayerEntity bob = host.getServer().getPlayer("Bob");
        // Both victim and attacker get the entry message and a separator line, so a hit tags both
        // sides.
        String out = host.run("hurt Bob 2 by Alex");
        for (String name : new String[] {"Bob", "Alex"}) {
            assertTrue(out.contains("[to " + name + ", action bar] ⚔ دخلت في Combat!"), out);
            assertTrue(out.contains("[to " + name + "] ━"), out);
        }
        // The countdown line appears every 200 ticks, so none shows in the first 199. At tick 200
        // it shows 30 seconds, which is (800 − 200) / 20.
        assertFalse(host.run("tick 199").contains("[to Bob, action bar] ⚔ Combat:"));
        out = host.run("tick");
        assertTrue(out.contains("[to Bob, action bar] ⚔ Combat: 30 ثانية"), out);
        assertTrue(out.contains("[to Alex, action bar] ⚔ Combat: 30 ثانية"), out);

        // A new hit resets both counts to the full 800 ticks.
        host.run("tick 200");
        out = host.run("hurt Bob 1 by Alex");
        // 40 seconds is the full 800 ticks / 20 again, so the 400 ticks left from the first hit
        // were discarded.
        assertTrue(out.contains("[to Bob, action bar] ⚔ Combat Tag! 40 ثانية متبقية"), out);
        assertTrue(out.contains("[to Alex, action bar] ⚔ Combat Tag! 40 ثانية متبقية"), out);
        // 799 ticks after the last hit the tag still holds; the 800th tick ends it for both
        // players.
        assertFalse(host.run("tick 799").contains("[to Bob, action bar] ✓"));
        assertTrue(CombatManager.isInCombat(bob));
        out = host.run("tick");
        for (String name : new String[] {"Bob", "Alex"}) {
            assertTrue(out.contains("[to " + name + ", action bar] ✓ Combat انتهى!"), out);
            assertTrue(out.contains("[to " + name + "] ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━\n✓ Combat Mode Ended"), out);
        }
        assertFalse(CombatManager.isInCombat(bob));
    }

    @Test
    void spawnSavesTheLocationCountsDownAndArrivesInTheOverworldWithTheSameRotation(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        ServerPlayerEntity alex = host.getServer().getPlayer("Alex");
        // Puts Alex in the ocean world with yaw 90 and pitch 15, so the test can confirm the
        // rotation survives the trip.
        alex.func_200619_a(host.getServer().func_71218_a(ModDimensions.OCEAN_WORLD), 10.5, 81, -4.5, 90F, 15F);
        assertTrue(host.run("Alex: /spawn").contains("جاري تحضير النقل"));
        // The position is stored under the dimension being left, keyed by the player's UUID.
        SavedPosition saved = PlayerLocationProvider.get(host.getServer())
                .getPlayerLocation(alex.func_110124_au(), ModDimensions.OCEAN_WORLD);
        assertEquals(10.5, saved.x);
        assertEquals(81, saved.y);
        assertEquals(-4.5, saved.z);

        // 99 ticks show the countdown from 4 down to 1 second and leave Alex where he is; the
        // 100th tick moves him.
        String out = host.run("tick 99");
        for (int seconds = 4; seconds >= 1; seconds--) {
            assertTrue(out.contains("[to Alex, action bar] ⏳ النقل خلال " + seconds + " ثانية..."), out);
        }
        assertEquals(ModDimensions.OCEAN_WORLD, alex.field_70170_p.func_234923_W_());
        assertTrue(host.run("tick").contains("[to Alex] ✓ تم نقلك بنجاح!"));
        // The arrival point is a fixed Overworld position, not the saved ocean position.
        assertTrue(host.run("look Alex").contains("in minecraft:overworld at 131.50 22.00 -216.50"));
        assertEquals(90F, alex.field_70177_z);
        assertEquals(15F, alex.field_70125_A);
    }

    @Test
    void spawnRefusedInCombatFromTheConsoleAndWhileWaitingAndLeavingClearsTheWait(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Cara");
        host.run("join Dov");
        // Dov's hit tags Cara. After 20 ticks, 780 remain, which is shown as 39 seconds.
        host.run("hurt Cara 1 by Dov");
        host.run("tick 20");
        String out = host.run("Cara: /spawn");
        assertTrue(out.contains("الوقت المتبقي: 39 ثانية"), out);
        assertFalse(out.contains("جاري تحضير النقل"));
        ServerPlayerEntity cara = host.getServer().getPlayer("Cara");
        // A refused /spawn saves no location.
        assertNull(PlayerLocationProvider.get(host.getServer()).getPlayerLocation(cara.func_110124_au(), World.field_234918_g_));

        // The console has no player to move, so the command reports its error text instead.
        assertTrue(host.run("/spawn").contains("[to console] حدث خطأ أثناء النقل!"));

        host.run("Alex: /spawn");
        assertTrue(host.run("Alex: /spawn").contains("[to Alex] ⚠ لديك عملية نقل جارية بالفعل!"));
        // Leaving and joining again drops the pending teleport: 100 ticks later Alex is still at
        // the join point 0.5 64 0.5.
        host.run("leave Alex");
        host.run("join Alex");
        assertFalse(host.run("tick 100").contains("تم نقلك"));
        assertTrue(host.run("look Alex").contains("at 0.50 64.00 0.50"));
    }

    @Test
    void waitingTeleportCancelledByLeavingTheBlockOrByDamageAndFallDamageTagsNobody(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        ServerPlayerEntity alex = host.getServer().getPlayer("Alex");
        host.run("Alex: /spawn");
        // Alex started at 0.5 64 0.5. The point 0.9, 0.1 is still inside block 0,0, so there is no
        // cancel, while 1.5 crosses into block x = 1 and cancels.
        host.run("move Alex 0.9 64 0.1");
        assertFalse(host.run("tick").contains("تم إلغاء النقل"));
        host.run("move Alex 1.5 64 0.5");
        assertTrue(host.run("tick").contains("[to Alex] ✖ تم إلغاء النقل: تحركت من مكانك!"));
        assertFalse(host.run("tick 100").contains("تم نقلك"));

        assertTrue(host.run("Alex: /spawn").contains("جاري تحضير النقل"));
        // Fall damage has no attacker, so it cancels the wait but tags nobody.
        String out = host.run("hurt Alex 1 fall");
        assertTrue(out.contains("[to Alex] ✖ تم إلغاء النقل: تلقيت ضرر!"), out);
        assertFalse(out.contains("Combat"));
        assertFalse(CombatManager.isInCombat(alex));
        assertFalse(host.run("tick 100").contains("تم نقلك"));
        // Alex stays where the last move put him.
        assertTrue(host.run("look Alex").contains("at 1.50 64.00 0.50"));
    }
}
