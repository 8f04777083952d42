/*
 * Island guard mob: a melee creature whose stats, name, skin, loot, coin reward and respawn delay
 * come from an IslandConfig passed to setupFromConfig once the entity is positioned. On death,
 * when the world check passes and a config is present, it drops loot through IslandLootManager. If
 * a player made the kill, it also pays that player coins through EconomyManager and schedules a
 * new guard at the stored respawn point. The skin name travels in synced entity data, while island
 * name, delay and respawn point go to NBT; the config is held only in memory.
 */
package com.Calnolix.serverhub.island;

import com.Calnolix.serverhub.economy.EconomyManager;
import com.Calnolix.serverhub.economy.EconomyProvider;
import com.Calnolix.serverhub.init.ModEntities;
import com.mojang.authlib.GameProfile;

import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * NPC/Mob for Islands
 * 
 * FEATURES:
 * - Drops loot when killed
 * - Respawns after death
 * - Gives Joy Coins to killer
 * - Can be configured per island
 */
public class IslandNPCEntity extends CreatureEntity {

    /**
     * Registered against this class so the skin name reaches clients; its starting value is set in
     * func_70088_a.
     */
    private static final DataParameter<String> SKIN_NAME =
            EntityDataManager.func_187226_a(IslandNPCEntity.class, DataSerializers.field_187194_d);

    private String islandName;
    /**
     * Set by setupFromConfig from the current block position or read back from NBT; while null,
     * scheduleRespawn uses the death position instead.
     */
    private BlockPos respawnPosition;
    /**
     * Delay in ticks; 2400 remains only if neither setupFromConfig nor NBT changes it.
     */
    private int respawnTime = 2400;
    private IslandConfig config;

    public IslandNPCEntity(EntityType<? extends CreatureEntity> type, World world) {
        super(type, world);
        this.func_174805_g(true); // Do not despawn
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(SKIN_NAME, "");
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        // Smaller priority numbers win, so SwimGoal at 0 outranks the attack at 1 and the
        // wandering and looking goals after it; the second selector holds only HurtByTargetGoal.
        this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(2, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(3, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(4, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
    }

    /**
     * Default attribute values used until setupFromConfig overrides three of them with the
     * island's numbers.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return CreatureEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.25D)
                .func_233815_a_(Attributes.field_233823_f_, 5.0D)
                .func_233815_a_(Attributes.field_233819_b_, 32.0D)
                .func_233815_a_(Attributes.field_233826_i_, 2.0D);
    }

    /**
     * Setup NPC from config
     */
    public void setupFromConfig(IslandConfig config) {
        // Must run after the entity is positioned, because the respawn point copies its current
        // block position. Seconds become ticks at 20 per second: 120 gives 2400.
        this.config = config;
        this.islandName = config.getIslandName();
        this.respawnPosition = this.func_233580_cy_();
        this.respawnTime = config.getRespawnTime() * 20;

        // Set health from config
        this.func_110148_a(Attributes.field_233818_a_)
                .func_111128_a(config.getNpcHealth());
        // After setting the attribute's base value, the same configured number is passed again as
        // a float, for example 40.0 for warrior guards.
        this.func_70606_j((float) config.getNpcHealth());

        // Set damage from config
        this.func_110148_a(Attributes.field_233823_f_)
                .func_111128_a(config.getNpcDamage());

        // Set speed from config
        this.func_110148_a(Attributes.field_233821_d_)
                .func_111128_a(config.getNpcSpeed());

        // Set skin from config
        this.setSkinName(config.getNpcSkin());
        System.out.println("[IslandNPC] Setup NPC with skin: " + config.getNpcSkin());

        // Set name
        this.func_200203_b(new StringTextComponent("§c" + config.getIslandName() + " Guard"));
    }

    /**
     * Writes to synced data, so the change reaches clients as well as this entity.
     */
    public void setSkinName(String skinName) {
        this.field_70180_af.func_187227_b(SKIN_NAME, skinName);
    }

    public String getSkinName() {
        return this.field_70180_af.func_187225_a(SKIN_NAME);
    }

    public String getSkinFileName() {
        return this.getSkinName();
    }

    /**
     * Builds a new GameProfile on every call, pairing func_110124_au() with the fixed name
     * "IslandNPC", so every guard carries that same name.
     */
    public GameProfile getGameProfile() {
        return new GameProfile(this.func_110124_au(), "IslandNPC");
    }

    @Override
    public void func_70645_a(DamageSource source) {
        // The super call runs first. The rest needs field_72995_K to be false and a config to be
        // set, so a guard never given a config drops no loot, pays nothing and is not replaced.
        super.func_70645_a(source);

        if (!this.field_70170_p.field_72995_K && config != null) {
            // Drop loot
            IslandLootManager.dropLoot(this, config.getLootTable());

            // Give Joy Coins to killer
            if (source.func_76346_g() instanceof PlayerEntity) {
                // Loot drops whoever the killer is, but coins and the replacement guard follow
                // only when the killer is a player.
                PlayerEntity killer = (PlayerEntity) source.func_76346_g();
                giveJoyCoins(killer);

                // Schedule respawn
                scheduleRespawn();
            }
        }
    }

    /**
     * Give Joy Coins to killer
     */
    private void giveJoyCoins(PlayerEntity player) {
        if (this.field_70170_p instanceof ServerWorld && config != null) {
            ServerWorld serverWorld = (ServerWorld) this.field_70170_p;

            long coinsMin = config.getJoyCoinsMin();
            long coinsMax = config.getJoyCoinsMax();
            // Adding 1 makes the upper bound reachable: Math.random() is below 1, so times 41 it
            // truncates to 0..40, and bounds 10..50 yield 10 to 50.
            long coinsAmount = coinsMin + (long) (Math.random() * (coinsMax - coinsMin + 1));

            // Any exception from the economy lookup, the balance change or the message is caught
            // and logged, so a failed payment does not interrupt death handling.
            try {
                EconomyManager economy = EconomyProvider.get(serverWorld);
                economy.addBalance(player, coinsAmount);

                player.func_145747_a(
                        new StringTextComponent("§6+")
                                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(coinsAmount)))
                                .func_230529_a_(new StringTextComponent(" Joy Coins!")),
                        player.func_110124_au());
            } catch (Exception e) {
                System.err.println("[IslandNPC] Error giving Joy Coins: " + e.getMessage());
            }
        }
    }

    /**
     * Schedule NPC respawn
     */
    private void scheduleRespawn() {
        if (this.field_70170_p instanceof ServerWorld) {
            ServerWorld serverWorld = (ServerWorld) this.field_70170_p;
            BlockPos spawnPos = (this.respawnPosition != null)
                    ? this.respawnPosition
                    : this.func_233580_cy_();
            // Copied into a final local so the timer task still has the config after this entity
            // is gone.
            final IslandConfig savedConfig = this.config;

            // Timer runs the task on its own daemon thread, so the world is touched only through
            // execute(), which hands the respawn to the server thread. The delay is ticks × 50 ms:
            // 2400 ticks wait 120000 ms. Pending respawns live only in memory and are lost on
            // shutdown; the timer is cancelled once its task runs, so its thread ends.
            final Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // Use serverWorld.func_73046_m() (getServer) to get MinecraftServer
                    if (serverWorld.func_73046_m() != null) {
                        // If no server is returned, the respawn is dropped without a log.
                        serverWorld.func_73046_m().execute(() -> {
                            respawnNPC(serverWorld, spawnPos, savedConfig);
                        });
                    }
                }
            }, this.respawnTime * 50L);
        }
    }

    /**
     * Creates a new guard rather than reviving this one. Its position is set before
     * setupFromConfig, so its respawn point is the same spot. With a null config it keeps default
     * attributes and no config, so its own death gives nothing.
     */
    private void respawnNPC(ServerWorld world, BlockPos pos, IslandConfig savedConfig) {
        IslandNPCEntity newNPC = ModEntities.ISLAND_NPC.get().func_200721_a(world);
        if (newNPC != null) {
            newNPC.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
            if (savedConfig != null) {
                newNPC.setupFromConfig(savedConfig);
            }
            world.func_217376_c(newNPC);
        }
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        // Writes skin name, island name (empty when null), tick delay and, when set, the three
        // respawn coordinates; func_70037_a reads the same keys back.
        super.func_213281_b(nbt);
        nbt.func_74778_a("SkinName", this.getSkinName());
        nbt.func_74778_a("IslandName", this.islandName != null ? this.islandName : "");
        nbt.func_74768_a("RespawnTime", this.respawnTime);

        if (this.respawnPosition != null) {
            nbt.func_74768_a("RespawnX", this.respawnPosition.func_177958_n());
            nbt.func_74768_a("RespawnY", this.respawnPosition.func_177956_o());
            nbt.func_74768_a("RespawnZ", this.respawnPosition.func_177952_p());
        }
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);

        if (nbt.func_74764_b("SkinName")) {
            this.setSkinName(nbt.func_74779_i("SkinName"));
        }

        if (nbt.func_74764_b("IslandName")) {
            this.islandName = nbt.func_74779_i("IslandName");
        }

        if (nbt.func_74764_b("RespawnTime")) {
            this.respawnTime = nbt.func_74762_e("RespawnTime");
        }

        // RespawnX alone is checked because func_213281_b writes all three coordinates together.
        if (nbt.func_74764_b("RespawnX")) {
            this.respawnPosition = new BlockPos(
                    nbt.func_74762_e("RespawnX"),
                    nbt.func_74762_e("RespawnY"),
                    nbt.func_74762_e("RespawnZ"));
        }
    }

    @Override
    public boolean func_213397_c(double distanceToClosestPlayer) {
        // This override and the one below answer false unconditionally; this one ignores its
        // distance argument.
        return false;
    }

    @Override
    public boolean func_98052_bS() {
        return false;
    }
}
