/*
 * Turns a server-side right-click on a Blocks.field_150477_bB block into a paid spin. A
 * ServerPlayerEntity holding an Items.field_151045_i loses one, the block is removed and
 * LootBoxManager.openSpinGUI is called; without one the player only gets a message. Both outcomes
 * cancel the event, so the block's own use does not run for server players.
 */
package com.Calnolix.serverhub.events;

import com.Calnolix.serverhub.lootbox.LootBoxManager;

import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "serverhub")
public class EnderChestInteractHandler {
    
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        
        // Returns at once when func_201670_d is true, so the item, the block and the GUI are
        // touched only when it is false.
        if (event.getWorld().func_201670_d()) {
            return; 
        }
        
        if (event.getWorld().func_180495_p(event.getPos()).func_177230_c() == Blocks.field_150477_bB) {
            
            if (event.getPlayer() instanceof ServerPlayerEntity) {
                ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
                
                // Check if player has a diamond in inventory
                boolean hasDiamond = false;
                // Scans slots 0 to func_70302_i_ - 1 and stops at the first match, so one item is
                // taken from one slot even if several slots hold it.
                for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                    if (player.field_71071_by.func_70301_a(i).func_77973_b() == Items.field_151045_i) {
                        // Consume one diamond
                        player.field_71071_by.func_70298_a(i, 1);
                        hasDiamond = true;
                        break;
                    }
                }
                
                if (hasDiamond) {
                    // Remove the ender chest block
                    event.getWorld().func_217377_a(event.getPos(), false);
                    
                    LootBoxManager.openSpinGUI(player);
                    

                    // Cancelling with SUCCESS reports the click as handled, and the item is
                    // already taken by this point.
                    event.setCanceled(true);
                    event.setCancellationResult(ActionResultType.SUCCESS);
                } else {
                    // Player doesn't have a diamond - send message
                    player.func_145747_a(
                        new StringTextComponent(TextFormatting.RED + "⚠ تحتاج إلى " + TextFormatting.AQUA + "ماسة " + TextFormatting.RED + "للسبين!"),
                        player.func_110124_au()
                    );
                    
                    // Cancel the event so the ender chest doesn't open
                    event.setCanceled(true);
                    // FAIL marks the click as refused; nothing was taken from the inventory on
                    // this path.
                    event.setCancellationResult(ActionResultType.FAIL);
                }
            }
        }
    }
}
