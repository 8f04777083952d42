/*
 * Drives a headless server through text commands on Main to check the combat-log Death Chest. A
 * player hurt by another player who then leaves is emptied into a chest entity. The owner takes
 * the chest back by right-click or at login, another player can loot it once, and it counts down
 * and expires. Each test builds its own server on a JUnit temporary folder. Only the last test
 * stops a server and starts a new Main on the same folder to see what the world files restore. The
 * chest helper finds the chest by scanning entities instead of holding a reference.
 */
package com.Calnolix.serverhub.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Calnolix.serverhub.combat.CombatManager;
import com.Calnolix.serverhub.entity.DeathChestEntity;
import com.Calnolix.serverhub.util.TeleportUtil;

import java.io.File;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 16: logging out while combat-tagged leaves a Death Chest that the owner takes back, another
 * player loots once, the owner's next login settles, and that expires.
 */
class CombatLogTest {

    /**
     * Returns the first death chest among the server's entities that is not removed, or null when
     * there is none. Tests that expect at most one chest rely on this first match.
     */
    private static DeathChestEntity chest(Main host) {
        for (Entity entity : host.getServer().getEntities()) {
            if (entity instanceof DeathChestEntity && !entity.isRemoved()) {
                return (DeathChestEntity) entity;
            }
        }
        return null;
    }

    @Test
    void combatLogPutsEveryItemInAGlowingChestThatTheOwnerTakesBack(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Bob");
        host.run("/give Bob minecraft:diamond 3");
        ServerPlayerEntity bob = host.getServer().getPlayer("Bob");
        // Puts the chestplate and the golden apple, later seen dropped, into two inventory lists
        // other than the main one. Together with the diamond stack they make the 3 items the leave
        // message counts, so the chest must gather from every list.
        bob.field_71071_by.field_70460_b.set(2, new ItemStack(Items.field_151030_Z));
        bob.field_71071_by.field_184439_c.set(0, new ItemStack(Items.field_151153_ao));
        host.run("move Bob 20 64 30");
        // The hurt from Alex tags Bob. Without a tag, leaving makes no chest, as Finn shows in the
        // third test.
        host.run("hurt Bob 1 by Alex");
        assertTrue(host.run("leave Bob").contains("Created death chest for Bob with 3 items"));
        // Leaving also clears the combat tag, and the loop checks that every slot of Bob's
        // inventory is empty.
        assertFalse(CombatManager.isInCombat(bob));
        for (int i = 0; i < bob.field_71071_by.func_70302_i_(); i++) {
            assertTrue(bob.field_71071_by.func_70301_a(i).func_190926_b());
        }
        DeathChestEntity chest = chest(host);
        // The expected label has no countdown yet; the fourth test shows the seconds appear only
        // from the 20th tick.
        host.run("tick");
        assertTrue(host.run("entities").contains("serverhub:death_chest in minecraft:overworld at 20.00 64.00 30.00 \"☠ Bob's Items ☠\""));
        assertTrue(chest.func_225510_bt_());
        assertTrue(chest.func_189652_ae());

        // Out of the 100-block reach at login, the chest waits for the owner's right-click. With one
        // free slot left, the first stack fits and the rest drops at the owner's feet.
        chest.func_70107_b(500, 64, 500);
        host.run("join Bob");
        assertFalse(chest.isRemoved());
        host.run("move Bob 500 64 500");
        // 2240 coal is 35 stacks of 64, which leaves one of the 36 main slots free. The 3 diamonds
        // take that slot, and the chestplate and apple have no room.
        host.run("/give Bob minecraft:coal 2240");
        // A right-click by the owner sends the recovery message to Bob and removes the chest.
        assertTrue(host.run("use Bob entity " + chest.getEntityId()).contains("[to Bob] ✓ استعدت أغراضك!"));
        assertTrue(chest.isRemoved());
        assertTrue(host.run("look Bob").contains("64 minecraft:coal, 3 minecraft:diamond]"));
        String dropped = host.run("entities");
        // Both leftover stacks become item entities at Bob's position, 500 64 500.
        assertTrue(dropped.contains("minecraft:item in minecraft:overworld at 500.00 64.00 500.00 \"1 minecraft:iron_chestplate\"")
                && dropped.contains("minecraft:item in minecraft:overworld at 500.00 64.00 500.00 \"1 minecraft:golden_apple\""), dropped);
    }

    @Test
    void aLooterTakesEverythingOnceAndALootedChestKillsTheOwnerAtLogin(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Cara");
        host.run("join Dov");
        host.run("/give Cara minecraft:emerald 5");
        // Dov both tags Cara and later loots her chest, so the looter may be the player who hurt
        // her.
        host.run("hurt Cara 1 by Dov");
        host.run("leave Cara");
        DeathChestEntity chest = chest(host);
        // This snapshot of the unlooted chest is taken before the loot and is used later to
        // rebuild a chest with the looted flag set.
        CompoundNBT saved = chest.writeWithoutTypeId(new CompoundNBT());
        // 2301 emeralds is 35 stacks of 64 plus 61, which fills all 36 main slots. Only 3 of
        // Cara's 5 emeralds fit, topping the 61 up to 64, and 2 drop at 0.5 64 0.5.
        host.run("/give Dov minecraft:emerald 2301");
        assertTrue(host.run("use Dov entity " + chest.getEntityId()).contains("[to Dov] ⚔ نهبت أغراض Cara!"));
        assertFalse(host.run("look Dov").contains("61 minecraft:emerald"));
        assertTrue(host.run("entities").contains("minecraft:item in minecraft:overworld at 0.50 64.00 0.50 \"2 minecraft:emerald\""));
        assertTrue(chest.isRemoved());

        // A chest saved as looted gives a second looter nothing and kills its owner once.
        saved.func_74757_a("WasLooted", true);
        // The rebuilt chest reads the altered snapshot and is added to the first chest's world at
        // the spot where that chest stood.
        DeathChestEntity looted = new DeathChestEntity(chest.field_70170_p);
        looted.read(saved);
        looted.func_70107_b(0.5, 64, 0.5);
        chest.field_70170_p.func_217376_c(looted);
        // Using the looted chest is consumed on the server but gives Alex no emerald.
        assertTrue(host.run("use Alex entity " + looted.getEntityId()).contains("server CONSUME"));
        assertFalse(host.run("look Alex").contains("emerald"));
        // Cara's login with a looted chest sends her the looted message, kills her and removes the
        // chest. The last rejoin shows the message does not come again once the chest is gone.
        assertTrue(host.run("join Cara").contains("[to Cara] ☠☠☠ تم نهب أغراضك! ☠☠☠"));
        assertTrue(host.run("look Cara").contains("health 0.0"));
        assertTrue(looted.isRemoved());
        host.run("leave Cara");
        assertFalse(host.run("join Cara").contains("تم نهب"));
    }

    @Test
    void noChestWithoutTagOrItemsAndAnUnlootedChestHandsItsItemsBackAtTheOwnersLogin(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        for (String name : new String[] {"Eve", "Finn", "Gus"}) {
            host.run("join " + name);
        }
        host.run("/give Eve minecraft:diamond 1");
        host.run("/give Finn minecraft:diamond 1");
        // Eve has an item and a tag, Finn has an item but no tag, and Gus has a tag but no item;
        // only Eve's leave should make a chest.
        host.run("hurt Eve 1 by Alex");
        host.run("hurt Gus 1 by Alex");
        ServerPlayerEntity gus = host.getServer().getPlayer("Gus");
        host.run("leave Finn");
        host.run("leave Gus");
        assertNull(chest(host));
        // Leaving clears Gus's tag even though no chest was made for him.
        assertFalse(CombatManager.isInCombat(gus));

        host.run("leave Eve");
        DeathChestEntity chest = chest(host);
        // Eve rejoins without moving, within reach of her chest, so the login alone hands back her
        // diamond.
        assertTrue(host.run("join Eve").contains("[to Eve] ✓ استعدت أغراضك!"));
        assertTrue(chest.isRemoved());
        assertTrue(host.run("look Eve").contains("inventory [1 minecraft:diamond]"));
    }

    @Test
    void labelCountsDownTheChestExpiresAfter6000TicksAndARestartKeepsItAndThePlayers(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Hal");
        host.run("join Ivy");
        host.run("/give Hal minecraft:diamond 2");
        ServerPlayerEntity hal = host.getServer().getPlayer("Hal");
        host.run("hurt Hal 1 by Alex");
        host.run("leave Hal");
        // 19 ticks still show the plain label. The 20th tick adds the seconds left: 6000 minus 20
        // leaves 5980 ticks, shown as 299s.
        host.run("tick 19");
        assertTrue(host.run("entities").contains("\"☠ Hal's Items ☠\""));
        host.run("tick");
        assertTrue(host.run("entities").contains("\"☠ Hal's Items (299s) ☠\""));
        host.run("/give Ivy minecraft:emerald 4");
        // Ivy is sent to the ocean world and moved before the stop, so the restart must restore
        // her dimension, position and inventory.
        TeleportUtil.teleportToOceanDimension(host.getServer().getPlayer("Ivy"));
        host.run("move Ivy 8 70 -9");

        // The chest and the players come back from the world folder, each as it was saved.
        host.run("stop");
        // A new Main on the same folder loads the saved chest, and its NBT still holds 5980 ticks
        // left, the count at the stop.
        host = new Main(world);
        DeathChestEntity chest = chest(host);
        CompoundNBT nbt = chest.writeWithoutTypeId(new CompoundNBT());
        assertEquals(hal.func_110124_au(), nbt.func_186857_a("OwnerUUID"));
        assertEquals("Hal", nbt.func_74779_i("OwnerName"));
        assertEquals(5980, nbt.func_74762_e("TicksRemaining"));
        assertFalse(nbt.func_74767_n("WasLooted"));
        assertEquals("minecraft:diamond", nbt.func_150295_c("Items", 10).func_150305_b(0).func_74779_i("id"));
        assertTrue(host.run("entities").contains("serverhub:death_chest in minecraft:overworld at 0.50 64.00 0.50 \"☠ Hal's Items (299s) ☠\""));
        host.run("join Ivy");
        String ivy = host.run("look Ivy");
        assertTrue(ivy.contains("in serverhub:ocean_world at 8.00 70.00 -9.00") && ivy.contains("inventory [4 minecraft:emerald]"), ivy);

        // 5979 more ticks leave one tick, which shows as 1s because the seconds round up. The next
        // tick removes the chest, 20 + 5980 = 6000 ticks after it was made.
        host.run("tick 5979");
        assertTrue(host.run("entities").contains("\"☠ Hal's Items (1s) ☠\""));
        assertFalse(chest.isRemoved());
        host.run("tick");
        assertTrue(chest.isRemoved());
        assertFalse(host.run("entities").contains("death_chest"));
    }
}
