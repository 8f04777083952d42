/*
 * Keeps one saved position and facing per player UUID in world save data, and converts the map to
 * and from an NBT compound. savePlayerLocation adds or replaces an entry from the player entity,
 * and the lookup methods read the map. The read and write overrides share one layout: a
 * "locations" compound whose keys are UUID strings, each holding x, y and z as doubles and yaw and
 * pitch as floats.
 */
package com.Calnolix.serverhub.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;

public class PlayerLocationManager extends WorldSavedData {
    /**
     * Name the data is registered and looked up under; get and the no-argument constructor must
     * agree on it.
     */
    private static final String DATA_NAME = "serverhub_player_locations";
    
    // Map: Player UUID -> PlayerLocation
    private Map<UUID, PlayerLocation> playerLocations = new HashMap<>();
    
    public PlayerLocationManager() {
        super(DATA_NAME);
    }
    
    public PlayerLocationManager(String name) {
        super(name);
    }
    
    public static PlayerLocationManager get(ServerWorld world) {
        // The no-argument constructor is passed as the factory, so a manager named DATA_NAME is
        // built when none exists yet.
        return world.func_73046_m().func_241755_D_().func_217481_x().func_215752_a(
            PlayerLocationManager::new,
            DATA_NAME
        );
    }
    
    public void savePlayerLocation(ServerPlayerEntity player) {
        UUID playerId = player.func_110124_au();
        PlayerLocation location = new PlayerLocation(
            player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
            player.field_70177_z, player.field_70125_A
        );
        // put replaces any earlier entry for the same UUID, so only the latest position per player
        // is kept.
        playerLocations.put(playerId, location);
        func_76185_a();
    }
    
    public PlayerLocation getPlayerLocation(UUID playerId) {
        // Returns null when the player has no entry; hasLocation answers the same question without
        // fetching the entry.
        return playerLocations.get(playerId);
    }
    
    public boolean hasLocation(UUID playerId) {
        return playerLocations.containsKey(playerId);
    }
    
    @Override
    public void func_76184_a(CompoundNBT nbt) {
        // Cleared first so entries held before a load do not survive alongside the loaded ones.
        playerLocations.clear();
        CompoundNBT locations = nbt.func_74775_l("locations");
        
        for (String key : locations.func_150296_c()) {
            // Keys must be UUID strings like those the write override produces with toString; any
            // other key makes UUID.fromString throw and stops the load.
            UUID playerId = UUID.fromString(key);
            CompoundNBT locData = locations.func_74775_l(key);
            
            PlayerLocation location = new PlayerLocation(
                locData.func_74769_h("x"),
                locData.func_74769_h("y"),
                locData.func_74769_h("z"),
                locData.func_74760_g("yaw"),
                locData.func_74760_g("pitch")
            );
            
            playerLocations.put(playerId, location);
        }
    }
    
    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbt) {
        CompoundNBT locations = new CompoundNBT();
        
        for (Map.Entry<UUID, PlayerLocation> entry : playerLocations.entrySet()) {
            CompoundNBT locData = new CompoundNBT();
            PlayerLocation loc = entry.getValue();
            
            locData.func_74780_a("x", loc.x);
            locData.func_74780_a("y", loc.y);
            locData.func_74780_a("z", loc.z);
            locData.func_74776_a("yaw", loc.yaw);
            locData.func_74776_a("pitch", loc.pitch);
            
            locations.func_218657_a(entry.getKey().toString(), locData);
        }
        
        nbt.func_218657_a("locations", locations);
        return nbt;
    }
    
    public static class PlayerLocation {
        public final double x, y, z;
        public final float yaw, pitch;
        
        public PlayerLocation(double x, double y, double z, float yaw, float pitch) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }
    }
}
