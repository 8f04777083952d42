package com.Calnolix.serverhub.events;

import com.Calnolix.serverhub.combat.CombatManager;
import com.Calnolix.serverhub.entity.DeathChestEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A player who logs out in combat has every carried item moved into a DeathChestEntity at the
 * logout spot. On the next login, matching chests nearby either hand their items back or, if looted,
 * cost the player their life; either way they are removed.
 */
@Mod.EventBusSubscriber(modid = "serverhub")
public class CombatLogHandler {
    
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
            
            // Check if player is in combat
            if (CombatManager.isInCombat(player)) {
                System.out.println("[CombatLog] Player " + player.func_200200_C_().getString() + " logged out during combat!");
                
                // Collect all items
                List<ItemStack> items = new ArrayList<>();
                
                // Main inventory
                for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                    ItemStack stack = player.field_71071_by.func_70301_a(i);
                    if (!stack.func_190926_b()) {
                        // The stack from func_77946_l goes into the list before the slot is set to
                        // the empty stack. Each item is therefore held by the chest list and no
                        // longer by the inventory.
                        items.add(stack.func_77946_l());
                        player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                    }
                }
                
                // Armor
                for (int i = 0; i < player.field_71071_by.field_70460_b.size(); i++) {
                    ItemStack stack = player.field_71071_by.field_70460_b.get(i);
                    if (!stack.func_190926_b()) {
                        items.add(stack.func_77946_l());
                        player.field_71071_by.field_70460_b.set(i, ItemStack.field_190927_a);
                    }
                }
                
                // Offhand
                for (int i = 0; i < player.field_71071_by.field_184439_c.size(); i++) {
                    ItemStack stack = player.field_71071_by.field_184439_c.get(i);
                    if (!stack.func_190926_b()) {
                        items.add(stack.func_77946_l());
                        player.field_71071_by.field_184439_c.set(i, ItemStack.field_190927_a);
                    }
                }
                
                // A player carrying nothing gets no chest, but combat is still cleared below.
                if (!items.isEmpty()) {
                    // Spawn death chest at player's position when they logged out
                    DeathChestEntity deathChest = new DeathChestEntity(
                        player.field_70170_p,
                        player.func_110124_au(),
                        player.func_200200_C_().getString(),
                        items
                    );
                    
                    // Position the chest at the player's last position
                    deathChest.func_70107_b(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_());
                    player.field_70170_p.func_217376_c(deathChest);
                    
                    System.out.println("[CombatLog] Created death chest for " + player.func_200200_C_().getString() + 
                                     " with " + items.size() + " items at " + 
                                     player.func_226277_ct_() + ", " + player.func_226278_cu_() + ", " + player.func_226281_cx_());
                }
                
                // Remove from combat
                CombatManager.removeCombat(player);
            }
        }
    }
    
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
            
            // Check if there's a death chest for this player
            AxisAlignedBB searchArea = player.func_174813_aQ().func_186662_g(100.0D);
            // Only chests inside the box derived with 100.0 around the player are found. A chest
            // outside it is neither removed nor acted on at this login.
            List<DeathChestEntity> deathChests = player.field_70170_p.func_175647_a(
                DeathChestEntity.class, 
                searchArea,
                chest -> chest.getOwnerUUID() != null && chest.getOwnerUUID().equals(player.func_110124_au())
            );
            
            // Every matching chest is handled, so a player with several chests gets one outcome
            // per chest.
            for (DeathChestEntity chest : deathChests) {
                // A looted chest is removed once it has cost the player their life, so it does so only
                // once.
                if (chest.wasLooted()) {
                    // Chest was looted - instant death
                    player.func_70606_j(0.0F);
                    player.func_145747_a(
                        new StringTextComponent(TextFormatting.DARK_RED + "☠☠☠ تم نهب أغراضك! ☠☠☠\n" +
                                              TextFormatting.RED + "Combat Logged أثناء القتال!"),
                        player.func_110124_au()
                    );
                    System.out.println("[CombatLog] Player " + player.func_200200_C_().getString() + " died because chest was looted");
                    chest.func_70106_y();
                } else {
                    // Hand the unlooted chest's items back, as the owner's right-click does, which also
                    // removes the chest
                    chest.func_184230_a(player, Hand.MAIN_HAND);
                    System.out.println("[CombatLog] Removed death chest for " + player.func_200200_C_().getString() + " (returned in time)");
                }
            }
        }
    }
}
