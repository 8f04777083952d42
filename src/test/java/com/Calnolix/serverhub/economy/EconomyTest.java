/*
 * Host-driven tests for /joycoins give, take, set, balance and toggle. They check the messages
 * sent to operator and target, the sync of a balance to the target's client only through
 * SyncBalancePacket, the HUD draw, and saving across a restart. They also check that
 * EconomyAPIImpl acts on the same balances. Two more tests use EconomyManager alone to pin its
 * rules on bad amounts, overflow, failed transfers and loading saved NBT.
 */
package com.Calnolix.serverhub.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 2 to 7: /joycoins give, take, set, balance and toggle, the HUD fed by SyncBalancePacket,
 * balances saved with the world, and EconomyAPIImpl over the same balances.
 */
class EconomyTest {

    /**
     * The balance the host's single client last received through the sync packet.
     */
    private static long clientBalance() {
        return SyncBalancePacket.ClientBalanceCache.getBalance();
    }

    /**
     * Counts occurrences of part. Splitting with limit -1 keeps trailing empty pieces, so n
     * matches give n + 1 pieces. For example, "[draw] a [draw] b" splits into 3 pieces, giving 2.
     * Pattern.quote keeps the brackets literal.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void giveTakeAndSetChangeTheBalanceTellBothAndSyncTheTargetsClient(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Bea");

        // The giver and the receiver each get a message, both showing the new balance as 1,500.
        String out = host.run("Alex: /joycoins give Bea 1500");
        assertTrue(out.contains("[to Alex] ✓ أعطيت Bea مبلغ 1,500 Joy Coins\n💰 الرصيد الجديد: 1,500"), out);
        assertTrue(out.contains("[to Bea] ✓ استلمت 1,500 Joy Coins!\n💰 رصيدك الآن: 1,500"), out);

        // Alex is the host's client player, so only changes to Alex move clientBalance.
        out = host.run("Alex: /joycoins give Alex 2000");
        assertEquals(2000, clientBalance());
        // Taking from yourself delivers both the operator's message and the target's message to
        // Alex.
        out = host.run("Alex: /joycoins take Alex 500");
        assertTrue(out.contains("[to Alex] ✓ سحبت 500 Joy Coins من Alex\n💰 الرصيد الجديد: 1,500"), out);
        assertTrue(out.contains("[to Alex] ✗ خُصم منك 500 Joy Coins\n💰 رصيدك الآن: 1,500"), out);
        assertEquals(1500, clientBalance());
        out = host.run("Alex: /joycoins set Alex 1234567");
        assertTrue(out.contains("[to Alex] ✓ تم تعيين رصيد Alex إلى 1,234,567 Joy Coins"), out);
        assertTrue(out.contains("[to Alex] 💰 تم تعيين رصيدك إلى: 1,234,567"), out);
        assertEquals(1234567, clientBalance());

        // A change to Bea goes to Bea's client, not to Alex's.
        host.run("Alex: /joycoins set Bea 9");
        assertEquals(1234567, clientBalance());
        assertTrue(host.run("Alex: /joycoins balance Bea").contains("💰 رصيد Bea: 9 Joy Coins"));
    }

    @Test
    void takeBeyondTheBalanceZeroAmountsAndNonOpsAreRefusedWithNothingChanged(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Cy");
        host.run("Alex: /joycoins set Cy 1500");

        // 1501 exceeds the 1500 held, so take fails, only the operator is told, and Cy gets no
        // message.
        String out = host.run("Alex: /joycoins take Cy 1501");
        assertTrue(out.contains("[to Alex] ✗ Cy لا يملك ما يكفي من الفلوس!\n💰 رصيده الحالي: 1,500"), out);
        assertFalse(out.contains("[to Cy]"), out);

        // The argument types reject these before the command body runs: give and take require at
        // least 1, and set requires at least 0.
        assertTrue(host.run("Alex: /joycoins give Cy 0").contains("[to Alex] Long must not be less than 1, found 0"));
        assertTrue(host.run("Alex: /joycoins take Cy 0").contains("[to Alex] Long must not be less than 1, found 0"));
        assertTrue(host.run("Alex: /joycoins set Cy -1").contains("[to Alex] Long must not be less than 0, found -1"));
        // For a non-operator each subcommand is rejected as an incorrect argument, and the balance
        // check that follows shows 1,500 unchanged.
        for (String verb : new String[] {"give", "take", "set"}) {
            out = host.run("Cy: /joycoins " + verb + " Cy 5");
            assertTrue(out.contains("[to Cy] Incorrect argument for command: " + verb), out);
        }
        assertTrue(host.run("Cy: /joycoins balance").contains("[to Cy] 💰 رصيدك: 1,500 Joy Coins"));

        // Set accepts 0, where give and take need at least 1.
        assertTrue(host.run("Alex: /joycoins set Cy 0").contains("[to Cy] 💰 تم تعيين رصيدك إلى: 0"));
    }

    @Test
    void balanceAnswersPlayersRefusesTheConsoleAndOtherPlayersNeedOp(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Dee");
        host.run("Alex: /joycoins give Dee 2500");

        assertTrue(host.run("Dee: /joycoins balance").contains("[to Dee] 💰 رصيدك: 2,500 Joy Coins"));
        assertTrue(host.run("Alex: /joycoins balance Dee").contains("[to Alex] 💰 رصيد Dee: 2,500 Joy Coins"));
        // The console may read a named player's balance.
        assertTrue(host.run("/joycoins balance Dee").contains("[to console] 💰 رصيد Dee: 2,500 Joy Coins"));

        // Dee is not an operator, so the name argument is rejected and Alex's balance is not
        // shown.
        String out = host.run("Dee: /joycoins balance Alex");
        assertTrue(out.contains("[to Dee] Incorrect argument for command"), out);
        assertFalse(out.contains("رصيد Alex"), out);
        // Without a name the console has no balance of its own. The dispatcher's player-required
        // message appears, with no error line.
        out = host.run("/joycoins balance");
        assertTrue(out.contains("[to console] A player is required to run this command here"), out);
        assertFalse(out.contains("error:"), out);
    }

    @Test
    void toggleGivesAPlayerTheHideHint(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Eve");

        // A player gets a hint line; the console gets the player-required message.
        assertTrue(host.run("Eve: /joycoins toggle").contains("[to Eve] ⚙ استخدم F3 + H لتبديل HUD"));
        assertTrue(host.run("/joycoins toggle").contains("[to console] A player is required to run this command here"));
    }

    @Test
    void loginSyncsTheBalanceAndTheHudDrawsItOncePerFrame(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("Alex: /joycoins set Alex 1500");
        host.run("leave Alex");
        // With no client player the overlay draws nothing.
        assertFalse(host.run("frame").contains("[draw]"));

        // A client that starts again knows nothing until the login sync.
        SyncBalancePacket.ClientBalanceCache.setBalance(0);
        host.run("join Alex op");
        String out = host.run("frame");
        // Exactly one draw per frame, at 383,14, showing the value synced at login.
        assertEquals(1, count(out, "[draw]"), out);
        assertTrue(out.contains("[draw] 1,500 at 383,14"), out);

        // A give to Alex syncs again, so the next frame shows 1,500 + 250 = 1,750.
        host.run("Alex: /joycoins give Alex 250");
        out = host.run("frame");
        assertEquals(1, count(out, "[draw]"), out);
        assertTrue(out.contains("[draw] 1,750 at 383,14"), out);
    }

    @Test
    void balancesSavedOnStopAreReadBackAfterARestart(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Finn");
        host.run("Alex: /joycoins give Finn 4200");
        host.run("Alex: /joycoins set Alex 77");
        // Stopping writes the world data, and a new Main on the same folder reads it back.
        host.run("stop");

        host = new Main(world);
        host.run("join Alex op");
        host.run("join Finn");
        assertTrue(host.run("Finn: /joycoins balance").contains("💰 رصيدك: 4,200 Joy Coins"));
        assertTrue(host.run("Alex: /joycoins balance").contains("💰 رصيدك: 77 Joy Coins"));
    }

    @Test
    void theApiReadsAndChangesTheBalancesThatJoycoinsShows(@TempDir File world) {
        Main host = new Main(world);
        host.run("join Alex op");
        host.run("join Gus");
        ServerPlayerEntity alex = host.getServer().getPlayer("Alex");
        UUID gus = host.getServer().getPlayer("Gus").func_110124_au();
        EconomyAPI api = EconomyAPIImpl.INSTANCE;

        // Command and API share one store: 1000 given by command plus 300 added by the API reads
        // back as 1,300 through /joycoins.
        host.run("Alex: /joycoins give Gus 1000");
        assertEquals(1000, api.getBalance(gus));
        assertTrue(api.addBalance(gus, 300));
        assertTrue(host.run("Alex: /joycoins balance Gus").contains("💰 رصيد Gus: 1,300 Joy Coins"));
        // hasBalance is true at exactly the held amount and false one above it.
        assertTrue(api.hasBalance(gus, 1300));
        assertFalse(api.hasBalance(gus, 1301));

        // Transferring 800 leaves Gus with 1300 − 800 = 500, and Alex, who held 0, with 800.
        assertTrue(api.transfer(gus, alex.func_110124_au(), 800));
        assertEquals(500, api.getBalance(gus));
        assertTrue(host.run("Alex: /joycoins balance").contains("💰 رصيدك: 800 Joy Coins"));
        // Removing through the PlayerEntity overload also updates Alex's client, so the cache
        // shows 800 − 300 = 500.
        assertTrue(api.removeBalance(alex, 300));
        assertEquals(500, api.getBalance(alex));
        assertEquals(500, clientBalance());
        // 501 exceeds Gus's 500, so the removal fails.
        assertFalse(api.removeBalance(gus, 501));
        assertEquals("1,234,567", api.formatBalance(1234567));
    }

    @Test
    void managerRefusesBadAmountsCapsOverflowAndKeepsFundsOnFailure() {
        EconomyManager economy = new EconomyManager();
        UUID from = UUID.randomUUID();
        UUID to = UUID.randomUUID();

        assertFalse(economy.addBalance(from, 0));
        assertFalse(economy.addBalance(from, -5));
        assertFalse(economy.removeBalance(from, 0));
        assertFalse(economy.transfer(from, to, 0));
        // A negative set is stored as 0.
        economy.setBalance(from, -3);
        assertEquals(0, economy.getBalance(from));

        // Adding 10 to Long.MAX_VALUE − 5 would overflow, so the manager caps the result at
        // Long.MAX_VALUE and still returns true.
        economy.setBalance(from, Long.MAX_VALUE - 5);
        assertTrue(economy.addBalance(from, 10));
        assertEquals(Long.MAX_VALUE, economy.getBalance(from));

        economy.setBalance(from, 100);
        // Both failures leave 100 with the sender and 0 with the receiver; moving the full 100
        // then succeeds.
        assertFalse(economy.removeBalance(from, 101));
        assertFalse(economy.transfer(from, to, 101));
        assertEquals(100, economy.getBalance(from));
        assertEquals(0, economy.getBalance(to));
        assertTrue(economy.transfer(from, to, 100));
        assertEquals(0, economy.getBalance(from));
        assertEquals(100, economy.getBalance(to));
    }

    @Test
    void loadSkipsBadUuidKeysAndReplacesWhatWasHeld() {
        UUID kept = UUID.randomUUID();
        UUID dropped = UUID.randomUUID();
        CompoundNBT balances = new CompoundNBT();
        // A key that does not parse as a UUID is skipped on load.
        balances.func_74772_a("not-a-uuid", 5);
        balances.func_74772_a(kept.toString(), 9);
        CompoundNBT saved = new CompoundNBT();
        saved.func_218657_a("PlayerBalances", balances);

        EconomyManager economy = new EconomyManager();
        economy.setBalance(dropped, 3);
        // Loading replaces what was held, so the balance set before it is gone, and saving
        // afterwards writes only the kept key.
        economy.func_76184_a(saved);
        assertEquals(9, economy.getBalance(kept));
        assertEquals(0, economy.getBalance(dropped));
        assertEquals(Collections.singleton(kept.toString()),
                economy.func_189551_b(new CompoundNBT()).func_74775_l("PlayerBalances").func_150296_c());
    }
}
