/*
 * Saved data that remembers one position and facing per dimension for each player, so a player can
 * be sent back to where they were last recorded in a world. savePlayerLocation records the
 * player's current coordinates, yaw and pitch under the dimension's string key. getPlayerLocation
 * reads them back, and teleportToSavedLocation moves the player there if an entry exists. The two
 * overridden methods turn the nested map into the Players/Dimensions compound tree and back, and
 * they must agree on every tag name.
 */
package com.Calnolix.serverhub.teleport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;

public class PlayerLocationManager extends WorldSavedData {
    private static final String DATA_NAME = "serverhub_player_locations";
    /**
     * Maps player id to dimension string to position. The dimension key is the string from
     * func_240901_a_(), in the same form for saving and lookup.
     */
    private final Map<UUID, Map<String, SavedPosition>> playerLocations = new HashMap<>();
    
    public PlayerLocationManager() {
        super(DATA_NAME);
    }
    
    public PlayerLocationManager(String name) {
        super(name);
    }
    
    public void savePlayerLocation(ServerPlayerEntity player, RegistryKey<World> dimension) {
        UUID playerId = player.func_110124_au();
        String dimName = dimension.func_240901_a_().toString();
        
        // The inner map is created on the first save for a player, and a later save in the same
        // dimension overwrites the earlier position.
        Map<String, SavedPosition> dimLocations = playerLocations.computeIfAbsent(playerId, k -> new HashMap<>());
        
        SavedPosition pos = new SavedPosition(
            player.func_213303_ch().field_72450_a,
            player.func_213303_ch().field_72448_b,
            player.func_213303_ch().field_72449_c,
            player.field_70177_z,
            player.field_70125_A
        );
        
        dimLocations.put(dimName, pos);
        this.func_76185_a();
    }
    
    public SavedPosition getPlayerLocation(UUID playerId, RegistryKey<World> dimension) {
        String dimName = dimension.func_240901_a_().toString();
        Map<String, SavedPosition> dimLocations = playerLocations.get(playerId);
        
        if (dimLocations != null) {
            return dimLocations.get(dimName);
        }
        // Null means there is no entry for either the player or that dimension.
        return null;
    }
    
    public boolean teleportToSavedLocation(ServerPlayerEntity player, ServerWorld targetWorld) {
        // The lookup uses the target world's own key, so only a position saved in that same
        // dimension is used.
        SavedPosition savedPos = getPlayerLocation(player.func_110124_au(), targetWorld.func_234923_W_());
        
        if (savedPos != null) {
            player.func_200619_a(targetWorld, savedPos.x, savedPos.y, savedPos.z, savedPos.yaw, savedPos.pitch);
            return true;
        }
        // With nothing saved the player is not moved, and the caller decides where to send them
        // instead.
        return false;
    }
    
    @Override
    public void func_76184_a(CompoundNBT nbt) {
        // Clearing first makes the loaded tree replace whatever is in memory rather than merge
        // with it.
        playerLocations.clear();
        CompoundNBT playersNBT = nbt.func_74775_l("Players");
        
        for (String uuidString : playersNBT.func_150296_c()) {
            // A key that is not a valid UUID makes UUID.fromString throw IllegalArgumentException.
            // That whole player entry is skipped while the rest still load.
            try {
                UUID playerId = UUID.fromString(uuidString);
                CompoundNBT playerData = playersNBT.func_74775_l(uuidString);
                Map<String, SavedPosition> dimLocations = new HashMap<>();
                
                CompoundNBT dimensionsNBT = playerData.func_74775_l("Dimensions");
                for (String dimName : dimensionsNBT.func_150296_c()) {
                    CompoundNBT posNBT = dimensionsNBT.func_74775_l(dimName);
                    SavedPosition pos = new SavedPosition(
                        posNBT.func_74769_h("X"),
                        posNBT.func_74769_h("Y"),
                        posNBT.func_74769_h("Z"),
                        posNBT.func_74760_g("Yaw"),
                        posNBT.func_74760_g("Pitch")
                    );
                    dimLocations.put(dimName, pos);
                }
                
                playerLocations.put(playerId, dimLocations);
            } catch (IllegalArgumentException e) {
                // Invalid UUID, skip
            }
        }
    }
    
    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbt) {
        CompoundNBT playersNBT = new CompoundNBT();
        
        // Writes the same layout the loader reads: Players, then the player's UUID string, then
        // Dimensions, then the dimension key. That key holds X, Y and Z as doubles and Yaw and
        // Pitch as floats.
        for (Map.Entry<UUID, Map<String, SavedPosition>> playerEntry : playerLocations.entrySet()) {
            CompoundNBT playerData = new CompoundNBT();
            CompoundNBT dimensionsNBT = new CompoundNBT();
            
            for (Map.Entry<String, SavedPosition> dimEntry : playerEntry.getValue().entrySet()) {
                CompoundNBT posNBT = new CompoundNBT();
                SavedPosition pos = dimEntry.getValue();
                posNBT.func_74780_a("X", pos.x);
                posNBT.func_74780_a("Y", pos.y);
                posNBT.func_74780_a("Z", pos.z);
                posNBT.func_74776_a("Yaw", pos.yaw);
                posNBT.func_74776_a("Pitch", pos.pitch);
                
                dimensionsNBT.func_218657_a(dimEntry.getKey(), posNBT);
            }
            
            playerData.func_218657_a("Dimensions", dimensionsNBT);
            playersNBT.func_218657_a(playerEntry.getKey().toString(), playerData);
        }
        
        nbt.func_218657_a("Players", playersNBT);
        return nbt;
    }
    
    public static class SavedPosition {
        public final double x, y, z;
        public final float yaw, pitch;
        
        public SavedPosition(double x, double y, double z, float yaw, float pitch) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }
    }
}
