/*
 * Holds one static constant key, built by RegistryKey.func_240903_a_ from
 * Registry.field_239699_ae_ and the location serverhub:ocean_world, for code referring to that
 * world.
 */
package com.Calnolix.serverhub.world.dimension;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;

public class ModDimensions {
    public static final RegistryKey<World> OCEAN_WORLD = RegistryKey.func_240903_a_(
            Registry.field_239699_ae_,
            new ResourceLocation("serverhub", "ocean_world")
    );
}
