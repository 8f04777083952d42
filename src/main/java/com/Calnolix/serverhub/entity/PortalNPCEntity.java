/*
 * Defines a fixed, glowing creature that rejects damage, pushing, knockback and leashing, and
 * opens the portal screen when a player interacts with it. Each tick it clears horizontal motion
 * and pins its rotation while keeping vertical motion. The screen opens on the client only, and
 * the position is written to and read from extra tag keys on top of the base save data.
 */
package com.Calnolix.serverhub.entity;

import com.Calnolix.serverhub.client.gui.CustomPortalScreen;
import com.Calnolix.serverhub.init.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PortalNPCEntity extends CreatureEntity {

    /**
     * Registered as true; the glow itself is set each tick separately.
     */
    private static final DataParameter<Boolean> GLOWING = EntityDataManager.func_187226_a(PortalNPCEntity.class, DataSerializers.field_187198_h);

    public PortalNPCEntity(EntityType<? extends CreatureEntity> entityType, World world) {
        super(entityType, world);
        this.func_174805_g(true);
        this.func_200203_b(new StringTextComponent("§b§lبوابة العالم"));
    }

    public PortalNPCEntity(World world) {
        this(ModEntities.PORTAL_NPC.get(), world);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(GLOWING, true);
    }

    /**
     * Starts from the creature defaults and sets three attributes to 20, 0 and 1.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return CreatureEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.0D)
                .func_233815_a_(Attributes.field_233820_c_, 1.0D);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        this.func_184195_f(true);
        // Zeroes X and Z motion while keeping Y, so it can still move vertically but never drifts
        // sideways.
        this.func_213293_j(0, this.func_213322_ci().field_72448_b, 0);
        // Both rotation fields are set to field_70126_B every tick, which keeps the facing from
        // changing.
        this.field_70177_z = this.field_70126_B;
        this.field_70759_as = this.field_70126_B;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean func_190530_aW() {
        return true;
    }

    @Override
    public boolean func_180431_b(DamageSource source) {
        return true;
    }

    /**
     * Empty body, so knockback leaves motion unchanged.
     */
    @Override
    public void func_233627_a_(float strength, double ratioX, double ratioZ) {
    }

    @Override
    public ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        // The screen opens only on the client, where openCustomGUI's client-only code exists; the
        // server side just returns SUCCESS.
        if (this.field_70170_p.field_72995_K) {
            openCustomGUI();
        }
        return ActionResultType.SUCCESS;
    }

    @OnlyIn(Dist.CLIENT)
    private void openCustomGUI() {
        Minecraft.func_71410_x().func_147108_a(new CustomPortalScreen());
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        // Position is also stored under PosX, PosY and PosZ and reapplied on load.
        nbt.func_74780_a("PosX", this.func_226277_ct_());
        nbt.func_74780_a("PosY", this.func_226278_cu_());
        nbt.func_74780_a("PosZ", this.func_226281_cx_());
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // Only PosX is checked; a tag holding PosX without PosY or PosZ reads those as 0.
        if (nbt.func_74764_b("PosX")) {
            this.func_70107_b(nbt.func_74769_h("PosX"), nbt.func_74769_h("PosY"), nbt.func_74769_h("PosZ"));
        }
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }

    @Override
    protected void func_82167_n(Entity entity) {
    }

    @Override
    public boolean func_184652_a(PlayerEntity player) {
        return false;
    }

    @Override
    public boolean func_213397_c(double distanceToClosestPlayer) {
        // Returns false for every distance, so the nearest player's distance never lets it
        // despawn.
        return false;
    }

    @Override
    public boolean func_213392_I() {
        return true;
    }

    @Override
    public boolean func_104002_bU() {
        return true;
    }
}
