/*
 * Checks the island system end to end on a headless server: the /island list and spawn output, the
 * automatic spawn of every island into the ocean world after each start, and what a Guard saves
 * and reads back. It also checks what a Guard's death drops, pays and respawns. The helpers read
 * state straight from a world's entities: guards and items filter by type, counts gathers stack
 * sizes, and saved reads a Guard's NBT. islands groups Guards by the island name in their display
 * name and asserts that each one stands inside that island's circle at a given height. Payments
 * are read from chat output with the PAID pattern.
 */
package com.Calnolix.serverhub.island;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Calnolix.serverhub.economy.EconomyProvider;
import com.Calnolix.serverhub.economy.SyncBalancePacket;
import com.Calnolix.serverhub.init.ModEntities;
import com.Calnolix.serverhub.util.TeleportUtil;
import com.Calnolix.serverhub.world.dimension.ModDimensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 13 to 15: /island list|spawn|spawnall, the auto-spawn in the ocean world, and a Guard's
 * death with its loot, coins and respawn.
 */
class IslandTest {

    /**
     * Captures the amount from the coin message sent to Alex; group 1 is parsed as a long.
     */
    private static final Pattern PAID = Pattern.compile("\\[to Alex\\] \\+(\\d+) Joy Coins!");

    @Test
    void islandCommandListsAndSpawnsInTheSourcesWorldForOpsOnly(@TempDir File dir) {
        Main host = new Main(dir);
        MinecraftServer server = host.getServer();
        host.run("join Alex op");
        host.run("join Nina");
        String list = host.run("Alex: /island list");
        // The list gives each island's NPC count, health and damage; the counts 5, 8 and 12 add up
        // to the 25 Guards that spawnall makes.
        assertTrue(list.contains("starter_island - Starter Island (NPCs: 5 | HP: 20.0 | DMG: 3.0)"), list);
        assertTrue(list.contains("warrior_island - Warrior Island (NPCs: 8 | HP: 40.0 | DMG: 6.0)"), list);
        assertTrue(list.contains("elite_island - Elite Island (NPCs: 12 | HP: 80.0 | DMG: 10.0)"), list);

        ServerWorld ocean = server.func_71218_a(ModDimensions.OCEAN_WORLD);
        // Alex stands in the ocean world, so his spawn lands there at height 81. The console's
        // spawnall lands in the overworld at height 0.
        TeleportUtil.teleportToOceanDimension(server.getPlayer("Alex"));
        assertTrue(host.run("Alex: /island spawn starter_island").contains("تم سبون جزيرة starter_island بنجاح!"));
        assertEquals(Collections.singletonMap("Starter Island", 5), islands(ocean, 81));

        String unknown = host.run("Alex: /island spawn nowhere");
        assertTrue(unknown.contains("[to Alex] الجزيرة nowhere غير موجودة!"), unknown);
        assertTrue(unknown.contains("[to Alex] استخدم /island list لعرض الجزر المتاحة"), unknown);
        // An unknown id spawns nothing and leaves the 5 starter Guards.
        assertEquals(5, guards(ocean).size());

        ServerWorld overworld = server.func_71218_a(World.field_234918_g_);
        assertTrue(host.run("/island spawnall").contains("[to console] تم سبون 3 جزيرة بنجاح!"));
        assertEquals(3, islands(overworld, 0).size());
        assertEquals(25, guards(overworld).size());
        // A non-op is told the command is unknown, and the Guard count stays at 25.
        assertTrue(host.run("Nina: /island spawnall").contains("Unknown command: island"));
        assertEquals(25, guards(overworld).size());
    }

    @Test
    void everyIslandSpawnsOnceInTheOceanWorld100EndTicksAfterEachStart(@TempDir File dir) {
        Main host = new Main(dir);
        host.run("join Alex op");
        // No Guard exists after 100 ticks, the 101st tick spawns all three islands, and 200 more
        // ticks add none.
        host.run("tick 100");
        assertTrue(guards(host.getServer().func_71218_a(ModDimensions.OCEAN_WORLD)).isEmpty());
        host.run("tick");
        Map<String, Integer> expected = new HashMap<>();
        expected.put("Starter Island", 5);
        expected.put("Warrior Island", 8);
        expected.put("Elite Island", 12);
        assertEquals(expected, islands(host.getServer().func_71218_a(ModDimensions.OCEAN_WORLD), 81));
        host.run("tick 200");
        assertEquals(25, guards(host.getServer().func_71218_a(ModDimensions.OCEAN_WORLD)).size());

        // The Guards come back with the world, and the next start spawns every island once more.
        host.run("stop");
        host = new Main(dir);
        assertEquals(expected, islands(host.getServer().func_71218_a(ModDimensions.OCEAN_WORLD), 81));
        // Their raised maximum health comes back with them, so the health is not cut to 20.
        for (IslandNPCEntity guard : guards(host.getServer().func_71218_a(ModDimensions.OCEAN_WORLD))) {
            String name = guard.func_200200_C_().getString();
            // The expected health follows the name: 80 for Elite, 40 for Warrior and 20 otherwise,
            // matching the HP in the list.
            assertEquals(name.contains("Elite") ? 80.0F : name.contains("Warrior") ? 40.0F : 20.0F, guard.func_110143_aJ(), name);
        }
        host.run("tick 101");
        // 101 ticks after the restart spawn each island again beside the reloaded Guards, so the
        // counts double from 5, 8 and 12 to 10, 16 and 24.
        expected.replaceAll((island, count) -> 2 * count);
        assertEquals(expected, islands(host.getServer().func_71218_a(ModDimensions.OCEAN_WORLD), 81));
    }

    @Test
    void guardKilledByPlayerDropsLootPaysTheKillerAndRespawnsAtItsSpot(@TempDir File dir) throws Exception {
        Main host = new Main(dir);
        MinecraftServer server = host.getServer();
        host.run("join Alex op");
        // Run from the console, this spawn lands in the overworld at height 0.
        host.run("/island spawn starter_island");
        ServerWorld world = server.func_71218_a(World.field_234918_g_);
        IslandNPCEntity guard = guards(world).get(0);
        IslandNPCEntity other = guards(world).get(1);
        // The spot is kept from before the death so the respawned Guard can be compared with it.
        BlockPos spot = guard.func_233580_cy_();

        // The NBT keeps skin, island, respawn time in ticks and spot, and reads back the same.
        List<Object> saved = saved(guard);
        assertEquals(Arrays.asList("starter_npc", "Starter Island", 100, spot.func_177958_n(), spot.func_177956_o(),
                spot.func_177952_p()), saved);
        // A fresh entity of the same type reads the Guard's NBT and must write back the same six
        // values.
        IslandNPCEntity copy = ModEntities.ISLAND_NPC.get().func_200721_a(world);
        copy.read(guard.writeWithoutTypeId(new CompoundNBT()));
        assertEquals(saved, saved(copy));

        UUID alex = server.getPlayer("Alex").func_110124_au();
        long before = EconomyProvider.get(server).getBalance(alex);
        // 100 damage from Alex kills the Guard. The output must pay between 10 and 50 coins, and
        // the amount is added both to the server balance and to the client cache.
        String out = host.run("hurt " + guard.getEntityId() + " 100 by Alex");
        Matcher paid = PAID.matcher(out);
        assertTrue(paid.find(), out);
        long coins = Long.parseLong(paid.group(1));
        assertTrue(coins >= 10 && coins <= 50, out);
        assertEquals(before + coins, EconomyProvider.get(server).getBalance(alex));
        assertEquals(before + coins, SyncBalancePacket.ClientBalanceCache.getBalance());
        List<ItemEntity> loot = items(world);
        // This item must always be among the drops. Every other drop must fall within the counts
        // of its table entry.
        assertTrue(loot.stream().anyMatch(item -> item.func_92059_d().func_77973_b() == Items.field_151042_j));
        for (ItemEntity item : loot) {
            // Each drop is matched to the first loot entry for the same item; a drop with no entry
            // fails on get().
            IslandConfig.LootEntry entry = IslandManager.getIslandConfig("starter_island").getLootTable().stream()
                    .filter(e -> e.getItem() == item.func_92059_d().func_77973_b()).findFirst().get();
            int count = item.func_92059_d().func_190916_E();
            assertTrue(count >= entry.getMinCount() && count <= entry.getMaxCount(), item.func_200200_C_().getString());
        }

        // A death with no player behind it still drops loot, but pays nothing and is not replaced.
        assertFalse(host.run("hurt " + other.getEntityId() + " 100").contains("Joy Coins"));
        assertTrue(items(world).size() > loot.size());

        // The 100-tick respawn time is waited out in real time. After 4 seconds only 3 Guards
        // remain, and after 6 seconds a tick brings one back, so the respawn falls between the two
        // waits.
        Thread.sleep(4000);
        host.run("tick");
        assertEquals(3, guards(world).size());
        Thread.sleep(2000);
        host.run("tick");
        List<IslandNPCEntity> guards = guards(world);
        // Only the Guard killed by Alex comes back, as the fourth entity, at its old spot with its
        // old name and saved values.
        assertEquals(4, guards.size());
        IslandNPCEntity reborn = guards.get(3);
        assertEquals(spot, reborn.func_233580_cy_());
        assertEquals("§cStarter Island Guard", reborn.func_200200_C_().getString());
        assertEquals(saved, saved(reborn));
    }

    @Test
    void lootEntriesRollByChanceWithinInclusiveCountsAndCoinsWithinTheInclusiveRange(@TempDir File dir) {
        Main host = new Main(dir);
        host.run("join Alex op");
        ServerWorld world = host.getServer().func_71218_a(World.field_234918_g_);
        IslandNPCEntity npc = ModEntities.ISLAND_NPC.get().func_200721_a(world);
        // A null table and an empty table both drop nothing.
        IslandLootManager.dropLoot(npc, null);
        IslandLootManager.dropLoot(npc, new ArrayList<>());
        assertTrue(items(world).isEmpty());

        // The entries give counts 1 to 3 at chance 1, a pair built as 4 then 2 at chance 1, one at
        // chance 0.5 and one at a negative chance.
        List<IslandConfig.LootEntry> table = Arrays.asList(
                new IslandConfig.LootEntry(Items.field_151042_j, 1, 3, 1.0),
                new IslandConfig.LootEntry(Items.field_151043_k, 4, 2, 1.0),
                new IslandConfig.LootEntry(Items.field_151045_i, 1, 1, 0.5),
                new IslandConfig.LootEntry(Items.field_151040_l, 1, 1, -1.0));
        for (int i = 0; i < 200; i++) {
            IslandLootManager.dropLoot(npc, table);
        }
        // Over 200 rolls the first entry shows each count 1, 2 and 3, and the entry built with 4
        // then 2 always drops exactly 4.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3)), counts(world, Items.field_151042_j));
        assertEquals(Collections.singleton(4), counts(world, Items.field_151043_k));
        long diamonds = items(world).stream().filter(item -> item.func_92059_d().func_77973_b() == Items.field_151045_i).count();
        // The 0.5 entry should drop about 100 times in 200; the range 60 to 140 leaves room for
        // chance.
        assertTrue(diamonds > 60 && diamonds < 140, "diamond drops: " + diamonds);
        assertTrue(counts(world, Items.field_151040_l).isEmpty());
        // 400 is the two sure entries times 200 rolls; the only other drops are the 0.5 entry's.
        assertEquals(400 + diamonds, items(world).size());

        // Coins are drawn from min to max inclusive: a 1 to 2 island pays both amounts, nothing else.
        IslandConfig island = new IslandConfig("Test Island", new BlockPos(0, 0, 0), 0, 1, "starter_npc",
                1.0, 1.0, 0.25, 1, table, 1L, 2L);
        TreeSet<Long> payouts = new TreeSet<>();
        for (int i = 0; i < 30; i++) {
            IslandNPCEntity guard = ModEntities.ISLAND_NPC.get().func_200721_a(world);
            guard.setupFromConfig(island);
            world.func_217376_c(guard);
            Matcher paid = PAID.matcher(host.run("hurt " + guard.getEntityId() + " 100 by Alex"));
            assertTrue(paid.find());
            payouts.add(Long.parseLong(paid.group(1)));
        }
        // 30 kills must pay both 1 and 2 and nothing else, so both ends of the range are
        // reachable.
        assertEquals(new TreeSet<>(Arrays.asList(1L, 2L)), payouts);
    }

    private static List<IslandNPCEntity> guards(ServerWorld world) {
        return world.getEntities().stream().filter(entity -> entity instanceof IslandNPCEntity)
                .map(entity -> (IslandNPCEntity) entity).collect(Collectors.toList());
    }

    private static List<ItemEntity> items(ServerWorld world) {
        return world.getEntities().stream().filter(entity -> entity instanceof ItemEntity)
                .map(entity -> (ItemEntity) entity).collect(Collectors.toList());
    }

    /**
     * Collects the stack sizes of one item's drops into a sorted set, so repeated sizes collapse
     * into one.
     */
    private static TreeSet<Integer> counts(ServerWorld world, Item item) {
        return items(world).stream().filter(entity -> entity.func_92059_d().func_77973_b() == item)
                .map(entity -> entity.func_92059_d().func_190916_E()).collect(Collectors.toCollection(TreeSet::new));
    }

    /** What a Guard writes of its skin, island, respawn time and respawn spot. */
    private static List<Object> saved(IslandNPCEntity guard) {
        CompoundNBT nbt = guard.writeWithoutTypeId(new CompoundNBT());
        return Arrays.asList(nbt.func_74779_i("SkinName"), nbt.func_74779_i("IslandName"), nbt.func_74762_e("RespawnTime"),
                nbt.func_74762_e("RespawnX"), nbt.func_74762_e("RespawnY"), nbt.func_74762_e("RespawnZ"));
    }

    /** Guards per island; each stands at height y and within its island's radius of the centre. */
    private static Map<String, Integer> islands(ServerWorld world, int y) {
        Map<String, Integer> found = new HashMap<>();
        for (IslandNPCEntity guard : guards(world)) {
            // Strips the §c prefix and the " Guard" suffix from the display name to get the island
            // name; a name that matches no island fails on get().
            String name = guard.func_200200_C_().getString().replaceAll("^§c| Guard$", "");
            IslandConfig config = IslandManager.getAllIslands().values().stream()
                    .filter(c -> c.getIslandName().equals(name)).findFirst().get();
            BlockPos pos = guard.func_233580_cy_();
            int dx = pos.func_177958_n() - config.getCenterPosition().func_177958_n();
            int dz = pos.func_177952_p() - config.getCenterPosition().func_177952_p();
            // The squared horizontal distance must be strictly below the squared radius, and the
            // height must equal y exactly.
            assertTrue(dx * dx + dz * dz < config.getSpawnRadius() * config.getSpawnRadius() && pos.func_177956_o() == y,
                    guard.func_200200_C_().getString() + " at " + pos);
            assertTrue(guard.func_200200_C_().getString().startsWith("§c"));
            found.merge(name, 1, Integer::sum);
        }
        return found;
    }
}
