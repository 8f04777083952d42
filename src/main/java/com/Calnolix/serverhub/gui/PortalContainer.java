/*
 * Slotless container of type PORTAL_CONTAINER that backs PortalScreen; playerInventory is accepted
 * but no slots are added, and func_75145_c returns true for every player.
 */
package com.Calnolix.serverhub.gui;

import com.Calnolix.serverhub.init.ModContainers;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;

public class PortalContainer extends Container {
    
    public PortalContainer(int id, PlayerInventory playerInventory) {
        super(ModContainers.PORTAL_CONTAINER.get(), id);
    }
    
    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return true;
    }
}
