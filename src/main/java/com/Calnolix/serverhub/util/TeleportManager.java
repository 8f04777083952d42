/*
 * Runs a delayed teleport for each player. startTeleport records the target, the facing and the
 * player's current block, and tick counts the delay down one step per call. It shows countdown
 * messages, sounds and particles, then moves the player. Pending entries live in one static map
 * keyed by UUID and shared by all callers, so at most one teleport per player can wait at a time.
 * Leaving the starting block cancels with a message, while clearAll and removePlayer drop entries
 * silently.
 */
package com.Calnolix.serverhub.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;

/**
 * مدير النقل الآمن مع فترة انتظار وكشف الحركة
 */
public class TeleportManager {
    
    // تخزين بيانات النقل المؤجل
    private static final Map<UUID, TeleportData> pendingTeleports = new HashMap<>();
    
    // مدة الانتظار بالـ ticks (100 tick = 5 ثواني)
    private static final int TELEPORT_DELAY_TICKS = 100;
    
    /**
     * بيانات النقل المؤجل
     */
    public static class TeleportData {
        public final ServerWorld targetWorld;
        public final BlockPos targetPos;
        public final float yRot;
        public final float xRot;
        /**
         * tick compares whole block coordinates, so moving inside the same block or only turning
         * the head does not cancel.
         */
        public final BlockPos startPos;
        /**
         * The only mutable field; it starts at TELEPORT_DELAY_TICKS and drops by one on each tick
         * call.
         */
        public int ticksRemaining;
        
        public TeleportData(ServerWorld targetWorld, BlockPos targetPos, float yRot, float xRot, BlockPos startPos) {
            this.targetWorld = targetWorld;
            this.targetPos = targetPos;
            this.yRot = yRot;
            this.xRot = xRot;
            this.startPos = startPos;
            this.ticksRemaining = TELEPORT_DELAY_TICKS;
        }
    }
    
    /**
     * بدء عملية نقل آمنة للاعب
     */
    public static boolean startTeleport(ServerPlayerEntity player, ServerWorld targetWorld, BlockPos targetPos) {
        UUID playerId = player.func_110124_au();
        
        // التحقق من عدم وجود نقل جاري
        if (isWaitingForTeleport(playerId)) {
            player.func_146105_b(new StringTextComponent(TextFormatting.RED + "⚠ لديك عملية نقل جارية بالفعل!"), false);
            return false;
        }
        
        // حفظ موقع البداية
        BlockPos startPos = player.func_233580_cy_();
        
        // إنشاء بيانات النقل
        TeleportData data = new TeleportData(targetWorld, targetPos, player.field_70177_z, player.field_70125_A, startPos);
        // Yaw and pitch are captured here, so the player arrives facing the direction they had at
        // the start, whatever they do during the wait.
        pendingTeleports.put(playerId, data);
        
        // رسالة للاعب
        player.func_146105_b(new StringTextComponent(
            TextFormatting.GOLD + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━\n" +
            TextFormatting.YELLOW + "⏳ " + TextFormatting.WHITE + "جاري تحضير النقل...\n" +
            TextFormatting.YELLOW + "• " + TextFormatting.GRAY + "لا تتحرك لمدة " + TextFormatting.AQUA + "5 ثواني\n" +
            TextFormatting.YELLOW + "• " + TextFormatting.GRAY + "أي حركة ستلغي العملية\n" +
            TextFormatting.GOLD + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        ), false);
        
        // صوت بداية
        player.func_184185_a(SoundEvents.field_187814_ei, 1.0f, 1.5f);
        
        return true;
    }
    
    /**
     * إلغاء النقل المؤجل
     */
    public static void cancelTeleport(UUID playerId, ServerPlayerEntity player, String reason) {
        // Because the entry is removed first, a repeat cancel or a cancel with nothing pending
        // does nothing. A null player still loses the entry but gets no message or sound.
        TeleportData data = pendingTeleports.remove(playerId);
        if (data != null && player != null) {
            player.func_146105_b(new StringTextComponent(
                TextFormatting.RED + "✖ تم إلغاء النقل: " + TextFormatting.GRAY + reason
            ), false);
            
            // صوت إلغاء
            player.func_184185_a(SoundEvents.field_187635_cQ, 1.0f, 0.8f);
        }
    }
    
    /**
     * التحقق من وجود نقل جاري للاعب
     */
    public static boolean isWaitingForTeleport(UUID playerId) {
        return pendingTeleports.containsKey(playerId);
    }
    
    /**
     * معالجة tick للاعب
     */
    public static void tick(ServerPlayerEntity player) {
        UUID playerId = player.func_110124_au();
        TeleportData data = pendingTeleports.get(playerId);
        
        if (data == null) return;
        
        // التحقق من الحركة
        BlockPos currentPos = player.func_233580_cy_();
        // This check runs before the decrement, so moving on the last tick still cancels instead
        // of teleporting.
        if (!currentPos.equals(data.startPos)) {
            cancelTeleport(playerId, player, "تحركت من مكانك!");
            return;
        }
        
        // تقليل العداد
        data.ticksRemaining--;
        
        // تأثيرات بصرية خلال الانتظار
        if (data.ticksRemaining % 2 == 0) {
            // Particles appear on even counts only, which is every other call and includes the
            // final 0.
            spawnParticles(player, data.ticksRemaining);
        }
        
        // صوت عداد
        if (data.ticksRemaining % 20 == 0) { // كل ثانية
            // The decrement happens first, so starting from 100 this fires at 80, 60, 40, 20 and
            // 0, showing 4, 3, 2, 1 and 0 seconds; 5 is never shown. The pitch rises 0.2 per
            // second: at 80 ticks it is 1.0 + (5 - 4) * 0.2 = 1.2, and it reaches 2.0 at zero.
            int secondsLeft = data.ticksRemaining / 20;
            player.func_146105_b(new StringTextComponent(
                TextFormatting.AQUA + "⏳ " + TextFormatting.WHITE + "النقل خلال " +
                TextFormatting.GOLD + secondsLeft + TextFormatting.WHITE + " ثانية..."
            ), true);
            
            // صوت تنبيهي
            player.func_184185_a(SoundEvents.field_187685_dH, 0.5f, 1.0f + (5 - secondsLeft) * 0.2f);
        }
        
        // حان وقت النقل!
        if (data.ticksRemaining <= 0) {
            // The teleport runs on the 100th tick call after start, and the entry is removed only
            // after performTeleport returns.
            performTeleport(player, data);
            pendingTeleports.remove(playerId);
        }
    }
    
    /**
     * تنفيذ النقل الفعلي
     */
    private static void performTeleport(ServerPlayerEntity player, TeleportData data) {
        // النقل
        player.func_200619_a(
            data.targetWorld,
            data.targetPos.func_177958_n() + 0.5,
            data.targetPos.func_177956_o(),
            data.targetPos.func_177952_p() + 0.5,
            data.yRot,
            data.xRot
        );
        
        // رسالة نجاح
        player.func_146105_b(new StringTextComponent(
            TextFormatting.GREEN + "✓ تم نقلك بنجاح!"
        ), false);
        
        // صوت نجاح
        player.func_184185_a(SoundEvents.field_187534_aX, 1.0f, 1.0f);
        player.func_184185_a(SoundEvents.field_187802_ec, 0.5f, 2.0f);
        
        // تأثيرات بصرية في الموقع الجديد
        ServerWorld world = (ServerWorld) player.field_70170_p;
        // The world is read from the player after the move, so these 50 particles appear at the
        // arrival point. They scatter up to 1 block either way on X and Z and 0 to 2 above the
        // player's Y.
        for (int i = 0; i < 50; i++) {
            double offsetX = (Math.random() - 0.5) * 2;
            double offsetY = Math.random() * 2;
            double offsetZ = (Math.random() - 0.5) * 2;
            
            world.func_195598_a(
                ParticleTypes.field_197599_J,
                player.func_226277_ct_() + offsetX,
                player.func_226278_cu_() + offsetY,
                player.func_226281_cx_() + offsetZ,
                1, 0, 0, 0, 0.1
            );
        }
    }
    
    /**
     * إظهار تأثيرات بصرية أثناء الانتظار
     */
    private static void spawnParticles(ServerPlayerEntity player, int ticksRemaining) {
        ServerWorld world = (ServerWorld) player.field_70170_p;
        
        // دوائر صاعدة متحركة
        double progress = 1.0 - (ticksRemaining / (double) TELEPORT_DELAY_TICKS);
        // progress rises from near 0 to 1.0 as the count falls, widening the ring from about 0.5
        // to 1.0 blocks. With 50 ticks left, progress is 0.5 and the radius is 0.75.
        double radius = 0.5 + (progress * 0.5);
        double height = player.func_226278_cu_() + 1.0;
        
        // جزيئات حول اللاعب
        int particleCount = 3 + (int)(progress * 5);
        // The point count grows from 3 to 8; with 50 ticks left it is 3 + (int) 2.5 = 5.
        for (int i = 0; i < particleCount; i++) {
            // Points are spaced evenly around the circle, and the ticksRemaining term rotates the
            // whole ring as the count falls.
            double angle = (Math.PI * 2 / particleCount) * i + (ticksRemaining * 0.1);
            double x = player.func_226277_ct_() + Math.cos(angle) * radius;
            double z = player.func_226281_cx_() + Math.sin(angle) * radius;
            
            world.func_195598_a(
                ParticleTypes.field_197599_J,
                x, height, z,
                2, 0, 0.2, 0, 0.1
            );
            
            // جزيئات صاعدة
            if (ticksRemaining % 10 == 0) {
                // This sits inside the loop, so on counts divisible by 10 one rising particle is
                // spawned per ring point rather than once.
                world.func_195598_a(
                    ParticleTypes.field_197624_q,
                    player.func_226277_ct_(),
                    player.func_226278_cu_() + 0.5 + Math.random(),
                    player.func_226281_cx_(),
                    1, 0.1, 0.1, 0.1, 0.02
                );
            }
        }
        
        // جزيئات متفجرة قبل النقل بثانية
        if (progress > 0.8) {
            // progress above 0.8 means fewer than 20 ticks remain; with even counts only, that
            // covers 18 down to 0.
            world.func_195598_a(
                ParticleTypes.field_197623_p,
                player.func_226277_ct_(),
                player.func_226278_cu_() + 1.5,
                player.func_226281_cx_(),
                3, 0.5, 0.5, 0.5, 0.5
            );
        }
    }
    
    /**
     * تنظيف جميع النقلات المؤجلة
     */
    public static void clearAll() {
        // Drops every pending entry without the message or sound that cancelTeleport sends.
        pendingTeleports.clear();
    }
    
    /**
     * إزالة نقل لاعب معين
     */
    public static void removePlayer(UUID playerId) {
        // Silent removal for one player; a later startTeleport for that UUID is then accepted.
        pendingTeleports.remove(playerId);
    }
}
