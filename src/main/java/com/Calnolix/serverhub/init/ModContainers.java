/*
 * Declares the mod's container types in a Forge deferred register under the "serverhub" namespace;
 * its single entry builds PortalContainer menus once the register is attached to the mod event
 * bus.
 */
package com.Calnolix.serverhub.init;

import com.Calnolix.serverhub.gui.PortalContainer;

import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Container type registry for ServerHub
 */
public class ModContainers {

    public static final DeferredRegister<ContainerType<?>> CONTAINERS =
            DeferredRegister.create(ForgeRegistries.CONTAINERS, "serverhub");

    /**
     * The extra network data buffer passed by IForgeContainerType is ignored; the container is
     * built from window id and player inventory alone.
     */
    public static final RegistryObject<ContainerType<PortalContainer>> PORTAL_CONTAINER =
            CONTAINERS.register("portal_container", () ->
                    IForgeContainerType.create((windowId, inv, data) ->
                            new PortalContainer(windowId, inv))
            );
}
