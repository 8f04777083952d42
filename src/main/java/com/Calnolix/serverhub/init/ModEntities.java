/*
 * Declares the mod's four entity types in a deferred register under "serverhub", each built lazily
 * by its supplier when Forge runs registration. Every builder gets a factory, a classification and
 * a chain of settings, and ends with a string matching its registry name. Other code reaches a
 * type through the RegistryObject's get(), as IslandManager and IslandNPCEntity do when they
 * create island guards. That call works only after registration has run.
 */
package com.Calnolix.serverhub.init;

import com.Calnolix.serverhub.entity.DeathChestEntity;
import com.Calnolix.serverhub.entity.KeyFruitEntity;
import com.Calnolix.serverhub.entity.PortalNPCEntity;
import com.Calnolix.serverhub.island.IslandNPCEntity;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Entity registry for ServerHub
 */
public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITIES, "serverhub");

    /**
     * The factory discards the EntityType argument and calls the single-argument PortalNPCEntity
     * constructor; this type and ISLAND_NPC pass the same two floats to func_220321_a.
     */
    public static final RegistryObject<EntityType<PortalNPCEntity>> PORTAL_NPC =
            ENTITIES.register("portal_npc", () ->
                    EntityType.Builder.<PortalNPCEntity>func_220322_a(
                                    (EntityType<PortalNPCEntity> type, World world) ->
                                            new PortalNPCEntity(world),
                                    EntityClassification.MISC
                            )
                            .func_220321_a(0.6F, 1.95F)
                            .func_233606_a_(10)
                            .func_206830_a("portal_npc")
            );

    /**
     * This chain and DEATH_CHEST's add a func_220320_c call before naming the type, which the two
     * NPC types do not.
     */
    public static final RegistryObject<EntityType<KeyFruitEntity>> KEY_FRUIT =
            ENTITIES.register("key_fruit", () ->
                    EntityType.Builder.<KeyFruitEntity>func_220322_a(
                                    (EntityType<KeyFruitEntity> type, World world) ->
                                            new KeyFruitEntity(type, world),
                                    EntityClassification.MISC
                            )
                            .func_220321_a(1.5F, 1.5F)
                            .func_233606_a_(10)
                            .func_220320_c()
                            .func_206830_a("key_fruit")
            );

    public static final RegistryObject<EntityType<DeathChestEntity>> DEATH_CHEST =
            ENTITIES.register("death_chest", () ->
                    EntityType.Builder.<DeathChestEntity>func_220322_a(
                                    (EntityType<DeathChestEntity> type, World world) ->
                                            new DeathChestEntity(type, world),
                                    EntityClassification.MISC
                            )
                            .func_220321_a(1.0F, 1.0F)
                            .func_233606_a_(10)
                            .func_220320_c()
                            .func_206830_a("death_chest")
            );


    /**
     * IslandNPCEntity::new fits the factory because its constructor takes (EntityType, World);
     * this is the only type here classed CREATURE rather than MISC.
     */
    public static final RegistryObject<EntityType<IslandNPCEntity>> ISLAND_NPC =
            ENTITIES.register("island_npc", () ->
                    EntityType.Builder.func_220322_a(
                                    IslandNPCEntity::new,
                                    EntityClassification.CREATURE
                            )
                            .func_220321_a(0.6F, 1.95F)
                            .func_233606_a_(10)
                            .func_206830_a("island_npc")
            );
}
