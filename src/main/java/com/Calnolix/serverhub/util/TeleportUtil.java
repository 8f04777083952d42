package com.Calnolix.serverhub.util;

import com.Calnolix.serverhub.teleport.PlayerLocationProvider;
import com.Calnolix.serverhub.world.dimension.ModDimensions;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.server.ServerWorld;

/**
 * أداة مساعدة للنقل بين الديمنشنات
 */
public class TeleportUtil {

    // الموقع الافتراضي في الديمنشن (عندما لا يتوفر موقع محفوظ)
    private static final double DEFAULT_OCEAN_X = 0.5;
    /**
     * Fallback spot; the 0.5 on X and Z places the player at a block center, and Y 81 is the first
     * air block above the water, which fills y 1 to 80.
     */
    private static final double DEFAULT_OCEAN_Y = 81.0;
    private static final double DEFAULT_OCEAN_Z = 0.5;

    /**
     * نقل اللاعب إلى ديمنشن الأعماق مع موقعه المحفوظ (إن وجد)
     */
    public static void teleportToOceanDimension(ServerPlayerEntity player) {
        // الحصول على عالم الأعماق
        ServerWorld oceanWorld = player.field_71133_b.func_71218_a(ModDimensions.OCEAN_WORLD);
        // Read before teleporting so the saved location belongs to the world being left.
        ServerWorld currentWorld = (ServerWorld) player.field_70170_p;
        
        // If the ocean world cannot be found, nothing is saved and the player stays where they
        // are.
        if (oceanWorld != null) {
            // حفظ موقع اللاعب الحالي في الديمنشن الأصلي (جديد أو تحديث الموجود مسبقاً)
            com.Calnolix.serverhub.teleport.PlayerLocationManager locationManager = PlayerLocationProvider.get(oceanWorld);
            locationManager.savePlayerLocation(player, currentWorld.func_234923_W_());
            
            // النقل إلى الموقع المحفوظ في عالم الأعماق
            boolean teleported = locationManager.teleportToSavedLocation(player, oceanWorld);
            
            // إذا فشلت عملية النقل (لا يوجد موقع محفوظ)، نقل إلى الموقع الافتراضي
            if (!teleported) {
                // Keeps the player's current rotation.
                player.func_200619_a(oceanWorld, DEFAULT_OCEAN_X, DEFAULT_OCEAN_Y, DEFAULT_OCEAN_Z, 
                        player.field_70177_z, player.field_70125_A);
            }
        }
    }
    
    /**
     * حفظ موقع اللاعب في ديمنشن الأعماق
     */
    public static void savePlayerOceanLocation(ServerPlayerEntity player) {
        ServerWorld currentWorld = (ServerWorld) player.field_70170_p;
        ServerWorld oceanWorld = player.field_71133_b.func_71218_a(ModDimensions.OCEAN_WORLD);
        
        // Same lookup and storage as teleportToOceanDimension, without moving the player.
        if (oceanWorld != null) {
            // حفظ الموقع في عالم الأعماق
            com.Calnolix.serverhub.teleport.PlayerLocationManager locationManager = PlayerLocationProvider.get(oceanWorld);
            locationManager.savePlayerLocation(player, currentWorld.func_234923_W_());
        }
    }
}
