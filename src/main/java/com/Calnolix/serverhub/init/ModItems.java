/*
 * Holds an item deferred register under the "serverhub" namespace with no entries registered
 * against it here.
 */
package com.Calnolix.serverhub.init;

import net.minecraft.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Item registry for ServerHub mod
 */
public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "serverhub");
}
