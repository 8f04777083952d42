/*
 * Supplies the title and the menu for the portal screen; createMenu builds a PortalContainer from
 * the window id and the player's inventory, leaving the player argument unused.
 */
package com.Calnolix.serverhub.entity;

import com.Calnolix.serverhub.gui.PortalContainer;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class PortalContainerProvider implements INamedContainerProvider {

    @Override
    public ITextComponent func_145748_c_() {
        // Same title text as the portal NPC's custom name.
        return new StringTextComponent("§b§lبوابة العالم");
    }

    @Nullable
    @Override
    public Container createMenu(int id, PlayerInventory playerInventory, PlayerEntity player) {
        return new PortalContainer(id, playerInventory);
    }
}
