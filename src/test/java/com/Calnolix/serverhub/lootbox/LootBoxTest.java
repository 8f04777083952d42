/*
 * Covers the loot box flow on a headless server with a client attached. /loader places an ender
 * chest above an op, and right-clicking that chest or a Key Fruit costs one diamond and opens the
 * spin screen. The spin then slows to a winner that the server pays. Results are read from command
 * output, block states and inventory slots. The last test checks the manager's weighted pick by
 * reseeding its shared Random through reflection, so each draw from 0 to 99 is forced in turn.
 */
package com.Calnolix.serverhub.lootbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Calnolix.serverhub.client.gui.SpinGUI;
import com.Calnolix.serverhub.entity.KeyFruitEntity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.Main;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 17 to 20: /loader, the ender chest, the Key Fruit and the spin screen, with the weighted pick
 * of LootBoxManager they rest on.
 */
class LootBoxTest {

    /**
     * The message sent to Alex when he tries a spin with no diamond.
     */
    private static final String NO_DIAMOND = "[to Alex] ⚠ تحتاج إلى ماسة للسبين!";

    private static Block blockAt(Main host, int x, int y, int z) {
        return host.getServer().func_71218_a(World.field_234918_g_).func_180495_p(new BlockPos(x, y, z)).func_177230_c();
    }

    /** Two diamond stacks, in slots 2 and 5, so a spin must take one diamond from the first only. */
    private static PlayerInventory twoDiamondStacks(Main host) {
        PlayerInventory inventory = host.getServer().getPlayer("Alex").field_71071_by;
        inventory.func_70299_a(2, new ItemStack(Items.field_151045_i, 2));
        inventory.func_70299_a(5, new ItemStack(Items.field_151045_i, 5));
        return inventory;
    }

    @Test
    void loaderPlacesEnderChestInFirstAirAboveAnOp(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Bob");
        ServerWorld overworld = host.getServer().func_71218_a(World.field_234918_g_);
        // With blocks set at 65 and 66, the first air above Alex is 67, where the chest must go.
        overworld.func_180501_a(new BlockPos(0, 65, 0), Blocks.field_150357_h.func_176223_P(), 3);
        overworld.func_180501_a(new BlockPos(0, 66, 0), Blocks.field_150357_h.func_176223_P(), 3);

        assertTrue(host.run("Bob: /loader").contains("[to Bob] Unknown command: loader"));
        // Run from the console, /loader places nothing, so 67 stays air.
        host.run("/loader");
        assertSame(Blocks.field_150350_a, blockAt(host, 0, 67, 0));

        String out = host.run("Alex: /loader");
        assertTrue(out.contains("[to Alex] ━━━") && out.contains("✦ Key Fruit ✦"), out);
        assertSame(Blocks.field_150357_h, blockAt(host, 0, 66, 0));
        assertSame(Blocks.field_150477_bB, blockAt(host, 0, 67, 0));
    }

    @Test
    void enderChestTakesOneDiamondRemovesItselfAndOpensSpin(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("Alex: /loader");

        // With no diamond the click is canceled with FAIL and the chest stays in place.
        String out = host.run("use Alex block 0 65 0");
        assertTrue(out.contains(NO_DIAMOND), out);
        assertTrue(out.contains("right-click on minecraft:ender_chest canceled: FAIL"), out);
        assertSame(Blocks.field_150477_bB, blockAt(host, 0, 65, 0));

        PlayerInventory inventory = twoDiamondStacks(host);
        host.getServer().func_71218_a(World.field_234918_g_)
                .func_180501_a(new BlockPos(3, 64, 3), Blocks.field_150357_h.func_176223_P(), 3);
        // Using another block takes no diamond, so the cost belongs to the ender chest alone.
        assertTrue(host.run("use Alex block 3 64 3").contains("Alex used minecraft:bedrock"));
        assertEquals(2, inventory.func_70301_a(2).func_190916_E());

        out = host.run("use Alex block 0 65 0");
        assertTrue(out.contains("[client] screen SpinGUI opened"), out);
        assertTrue(out.contains("right-click on minecraft:ender_chest canceled: SUCCESS"), out);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof SpinGUI);
        assertSame(Blocks.field_150350_a, blockAt(host, 0, 65, 0));
        // A paid click opens SpinGUI and removes the chest. It takes one diamond from slot 2 and
        // leaves slot 5 untouched.
        assertEquals(1, inventory.func_70301_a(2).func_190916_E());
        assertEquals(5, inventory.func_70301_a(5).func_190916_E());
        host.run("escape");
    }

    @Test
    void keyFruitSpinsForOneDiamondAndAnimatesByItsTickCount(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        // The summon output carries the new entity's id, which is used both to click the fruit and
        // to fetch it from the server.
        Matcher summoned = Pattern.compile("\\(id (\\d+)\\)").matcher(host.run("/summon serverhub:key_fruit 2 64 2"));
        assertTrue(summoned.find());
        String id = summoned.group(1);
        KeyFruitEntity fruit = (KeyFruitEntity) host.getServer().getEntity(Integer.parseInt(id));

        String out = host.run("use Alex entity " + id);
        assertTrue(out.contains(NO_DIAMOND) && out.contains("server FAIL"), out);
        assertFalse(out.contains("SpinGUI"), out);

        PlayerInventory inventory = twoDiamondStacks(host);
        out = host.run("use Alex entity " + id);
        assertTrue(out.contains("[client] screen SpinGUI opened") && out.contains("server CONSUME"), out);
        assertEquals(1, inventory.func_70301_a(2).func_190916_E());
        assertEquals(5, inventory.func_70301_a(5).func_190916_E());
        host.run("escape");

        // After 10 ticks the rotation is 20, two degrees a tick, and the bob is sin(10 / 10) ×
        // 0.15.
        host.run("tick 10");
        assertEquals(20.0f, fruit.getRotation());
        assertEquals((float) Math.sin(1.0) * 0.15f, fruit.getBobOffset());
        KeyFruitEntity copy = null;
        // The Key Fruit in the client world that is not the server's entity is its client copy,
        // and it must show the same rotation.
        for (Entity entity : Minecraft.func_71410_x().field_71441_e.getEntities()) {
            if (entity instanceof KeyFruitEntity && entity != fruit) {
                copy = (KeyFruitEntity) entity;
            }
        }
        assertNotNull(copy);
        assertEquals(20.0f, copy.getRotation());

        // The tick count is what the NBT keeps; reading 199 back resumes there and wraps past 360.
        CompoundNBT nbt = fruit.writeWithoutTypeId(new CompoundNBT());
        assertEquals(10, nbt.func_74762_e("TickCount"));
        // Reading 199 and ticking once gives 200. 200 × 2 = 400 wraps to 40, and the bob becomes
        // sin(200 / 10) × 0.15.
        nbt.func_74768_a("TickCount", 199);
        fruit.read(nbt);
        host.run("tick");
        assertEquals(40.0f, fruit.getRotation());
        assertEquals((float) Math.sin(20.0) * 0.15f, fruit.getBobOffset());
    }

    @Test
    void spinSlowsToTheWinnerAndPaysItOnce(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("/give Alex minecraft:diamond 1");
        host.run("Alex: /loader");
        assertTrue(host.run("use Alex block 0 65 0").contains("[client] screen SpinGUI opened"));

        // Steps every 2 ticks to entry 30, every 4 to 35, every 6 to 36 and every 10 to the end:
        // the 41st entry is passed at tick 136, when a reel at full speed would long have stopped.
        assertFalse(host.run("tick 135").contains("[client Alex]"));
        String frame = host.run("frame");
        assertTrue(frame.contains("[draw] ✦ صندوق الحظ ✦"), frame);
        assertFalse(frame.contains("فزت!"), frame);

        // The win message names the prize and its rarity; the prize is then found in the pool by
        // its display name.
        Matcher won = Pattern.compile("\\[client Alex] ✦ حصلت على: (.+) \\[(.+)]").matcher(host.run("tick"));
        assertTrue(won.find());
        LootBoxManager.LootItem prize = null;
        for (LootBoxManager.LootItem item : LootBoxManager.getLootPool()) {
            if (item.getItemStack().func_200301_q().getString().equals(won.group(1))) {
                prize = item;
            }
        }
        assertNotNull(prize, won.group(1));
        assertEquals(prize.getRarity().getDisplayName(), won.group(2));

        frame = host.run("frame");
        assertTrue(frame.contains("[draw] " + won.group(1) + " at"), frame);
        assertTrue(frame.contains("[draw] " + won.group(2) + " at"), frame);
        assertTrue(frame.contains("[draw] ✓ فزت! اضغط ESC للخروج"), frame);

        // The server's inventory holds the prize, not only the client's copy.
        assertFalse(host.run("tick 50").contains("[client Alex]"));
        String look = host.run("look Alex");
        assertTrue(look.contains("\ninventory [" + prize.getItemStack() + "]\nclient inventory [" + prize.getItemStack() + "]"), look);
        host.run("escape");
    }

    @Test
    void weightedPickGivesEachEntryItsHalfOpenSlice() throws Exception {
        List<LootBoxManager.LootItem> pool = LootBoxManager.getLootPool();
        // bySlice maps each of the 100 draw values to a pool index, and each entry takes as many
        // consecutive values as its weight.
        int[] bySlice = new int[100];
        int total = 0;
        int[] byRarity = new int[Rarity.values().length];
        for (int i = 0; i < pool.size(); i++) {
            for (int w = 0; w < pool.get(i).getWeight(); w++) {
                bySlice[total++] = i;
            }
            byRarity[pool.get(i).getRarity().ordinal()] += pool.get(i).getWeight();
        }
        // The weights must total 100, and each rarity's weights must sum to its default
        // percentage.
        assertEquals(100, total);
        for (Rarity rarity : Rarity.values()) {
            assertEquals(rarity.getDefaultPercentage(), byRarity[rarity.ordinal()], rarity.name());
        }

        // Seeds the manager's Random so that its draw is each boundary value in turn.
        Field field = LootBoxManager.class.getDeclaredField("RANDOM");
        field.setAccessible(true);
        Random random = (Random) field.get(null);
        // Besides 0 and 99, the values come in adjacent pairs: 4 and 5, 9 and 10, 19 and 20, 92
        // and 93. Each must pick the entry that bySlice assigns to it.
        for (int value : new int[] {0, 4, 5, 9, 10, 19, 20, 92, 93, 99}) {
            long seed = 0;
            // Searches upward from seed 0 for the first seed whose first nextInt(100) equals the
            // value. The assertion relies on getRandomItem's draw matching that first call.
            while (new Random(seed).nextInt(100) != value) {
                seed++;
            }
            random.setSeed(seed);
            assertSame(pool.get(bySlice[value]), LootBoxManager.getRandomItem(), "value " + value);
        }
    }
}
