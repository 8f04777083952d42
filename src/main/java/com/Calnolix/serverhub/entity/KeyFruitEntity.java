/*
 * Places a floating, glowing, motionless entity that players pay one diamond to use. Each tick it
 * advances a counter and derives a spin angle and a bob offset from it, storing both in synced
 * data for getRotation and getBobOffset to read. A server-side right-click removes one diamond
 * from the first inventory slot holding one and opens the spin screen through LootBoxManager, or
 * sends a chat message when none is found. Only the tick counter is saved, so the animation phase
 * carries over a reload.
 */
package com.Calnolix.serverhub.entity;

import com.Calnolix.serverhub.init.ModEntities;
import com.Calnolix.serverhub.lootbox.LootBoxManager;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class KeyFruitEntity extends Entity {

    /**
     * Animation values, recomputed each tick from tickCount on whichever side runs the tick.
     */
    private static final DataParameter<Float> ROTATION = EntityDataManager.func_187226_a(KeyFruitEntity.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> BOB_OFFSET = EntityDataManager.func_187226_a(KeyFruitEntity.class, DataSerializers.field_187193_c);

    /**
     * Drives both animation values; saved and loaded as TickCount.
     */
    private int tickCount = 0;

    public KeyFruitEntity(EntityType<?> entityType, World world) {
        super(entityType, world);
        this.field_70145_X = false;
        this.func_189654_d(true); // No gravity
    }
    @Override
    public boolean func_241845_aY() {
        return true;
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }

    @Override
    public boolean func_70067_L() {
        // The crosshair picks only entities that answer true here, so players can right-click it
        return true;
    }

    /**
     * Name and name visibility are set only in this constructor, not in the type-and-world one
     * above.
     */
    public KeyFruitEntity(World world) {
        this(ModEntities.KEY_FRUIT.get(), world);
        this.func_200203_b(new StringTextComponent("§6§l✦ §e§lKey Fruit §6§l✦"));
        this.func_174805_g(true);
    }

    @Override
    protected void func_70088_a() {
        // Both start at 0, matching the values tickCount 0 would give.
        this.field_70180_af.func_187214_a(ROTATION, 0.0f);
        this.field_70180_af.func_187214_a(BOB_OFFSET, 0.0f);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        this.tickCount++;

        // Two degrees per tick, wrapped: tick 200 gives 400 % 360 = 40, so a full turn takes 180
        // ticks.
        float rotation = (this.tickCount * 2.0f) % 360.0f;
        this.field_70180_af.func_187227_b(ROTATION, rotation);

        // Sine of tickCount * 0.1 scaled to at most 0.15 up or down, repeating about every 63
        // ticks (2π / 0.1).
        float bobOffset = (float) Math.sin(this.tickCount * 0.1) * 0.15f;
        this.field_70180_af.func_187227_b(BOB_OFFSET, bobOffset);

        // Keep gravity disabled
        if (!this.func_189652_ae()) {
            this.func_189654_d(true);
        }

        // Prevent any movement to avoid physics
        this.func_213293_j(0, 0, 0);

        // Glow is set only when it is not already on.
        if (!this.func_225510_bt_()) {
            this.func_184195_f(true);
        }
    }

    @Override
    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        System.out.println("KeyFruitEntity interact called! Client: " + this.field_70170_p.field_72995_K);

        // The diamond check and the GUI run only on the server for a server player; the client
        // gets the side-dependent result at the end.
        if (!this.field_70170_p.field_72995_K && player instanceof ServerPlayerEntity) {
            ServerPlayerEntity serverPlayer = (ServerPlayerEntity) player;
            System.out.println("Server side interaction!");

            boolean hasDiamond = false;
            // Scans slots in index order and takes one from the first diamond stack found, so a
            // click spends at most one diamond.
            for (int i = 0; i < serverPlayer.field_71071_by.func_70302_i_(); i++) {
                if (serverPlayer.field_71071_by.func_70301_a(i).func_77973_b() == Items.field_151045_i) {
                    hasDiamond = true;
                    serverPlayer.field_71071_by.func_70298_a(i, 1);
                    break;
                }
            }

            // The diamond is already removed before the GUI opens; CONSUME marks success, FAIL the
            // case with no diamond.
            if (hasDiamond) {
                System.out.println("Player has diamond, opening GUI");
                LootBoxManager.openSpinGUI(serverPlayer);
                return ActionResultType.CONSUME;
            } else {
                System.out.println("Player doesn't have diamond");
                serverPlayer.func_145747_a(
                        new StringTextComponent(TextFormatting.RED + "⚠ تحتاج إلى " +
                                TextFormatting.AQUA + "ماسة " +
                                TextFormatting.RED + "للسبين!"),
                        serverPlayer.func_110124_au()
                );
                return ActionResultType.FAIL;
            }
        }

        return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
    }

    public float getRotation() { return this.field_70180_af.func_187225_a(ROTATION); }
    public float getBobOffset() { return this.field_70180_af.func_187225_a(BOB_OFFSET); }

    @Override
    protected void func_70037_a(CompoundNBT compound) {
        // A missing key reads as 0, restarting the animation from its first phase.
        this.tickCount = compound.func_74762_e("TickCount");
    }

    @Override
    protected void func_213281_b(CompoundNBT compound) {
        compound.func_74768_a("TickCount", this.tickCount);
    }

    @Override
    public IPacket<?> func_213297_N() { return NetworkHooks.getEntitySpawningPacket(this); }
}
