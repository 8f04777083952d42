/*
 * Holds a dead player's item stacks in a stationary, glowing entity that counts down on the server
 * and removes itself when the count reaches zero. The three-argument constructor copies the item
 * list and stores the owner name in synced data, which both the timer's name refresh and the loot
 * message read back. A server-side right-click hands the stacks to the clicking player, drops any
 * remainder, sends a chat message and removes the entity; the owner's branch differs from anyone
 * else's only in its message and in not touching the looted flag. Owner, timer, looted flag, name
 * and items are written to and read back from the entity's saved tag.
 */
package com.Calnolix.serverhub.entity;

import com.Calnolix.serverhub.init.ModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.network.NetworkHooks;

public class DeathChestEntity extends Entity {

    /**
     * TIME_LEFT carries whole seconds, refreshed from ticksRemaining every 20 server ticks;
     * OWNER_NAME is the only place the owner's display name is kept, so saving and loading go
     * through the data manager for it.
     */
    private static final DataParameter<Integer> TIME_LEFT = EntityDataManager.func_187226_a(DeathChestEntity.class, DataSerializers.field_187192_b);
    private static final DataParameter<String> OWNER_NAME = EntityDataManager.func_187226_a(DeathChestEntity.class, DataSerializers.field_187194_d);

    private UUID ownerUUID;
    private List<ItemStack> storedItems = new ArrayList<>();
    /**
     * Server-side countdown in ticks; 6000 / 20 gives the 300 that TIME_LEFT starts at, and the
     * value is saved so a reloaded chest resumes where it stopped.
     */
    private int ticksRemaining = 6000; // 5 minutes default (20 ticks per second * 60 seconds * 5 minutes)
    /**
     * Set only by the non-owner branch, before the chest is removed, and saved with the chest.
     */
    private boolean wasLooted = false;

    public DeathChestEntity(EntityType<?> entityType, World world) {
        super(entityType, world);
        this.func_189654_d(true); // No gravity
    }

    public DeathChestEntity(World world) {
        this(ModEntities.DEATH_CHEST.get(), world);
    }

    /**
     * Copies the list into a new one so later changes to the caller's list (not its stacks) don't
     * reach the chest; the name set here lacks the seconds part until the first 20-tick refresh.
     */
    public DeathChestEntity(World world, UUID ownerUUID, String ownerName, List<ItemStack> items) {
        this(world);
        this.ownerUUID = ownerUUID;
        this.storedItems = new ArrayList<>(items);
        this.field_70180_af.func_187227_b(OWNER_NAME, ownerName);
        this.func_200203_b(new StringTextComponent(TextFormatting.RED + "☠ " +
                TextFormatting.GOLD + ownerName + "'s Items " +
                TextFormatting.RED + "☠"));

        this.func_174805_g(true);
    }

    @Override
    protected void func_70088_a() {
        // Defaults before any owner is set: 300 seconds matches the 6000-tick default, and the
        // empty name is what a chest built without an owner shows.
        this.field_70180_af.func_187214_a(TIME_LEFT, 300);
        this.field_70180_af.func_187214_a(OWNER_NAME, "");
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Only the server counts down, so the timer and the removal happen once rather than on
        // both sides.
        if (!this.field_70170_p.field_72995_K) {
            this.ticksRemaining--;

            // Refreshes once per 20 ticks: from 6000 the first refresh is at 5980, giving
            // secondsLeft 299; at 0 the name shows (0s) and the chest is removed in the same tick.
            // A negative count such as -1 never matches here, so only the removal check below
            // handles it.
            if (this.ticksRemaining % 20 == 0) {
                int secondsLeft = this.ticksRemaining / 20;
                this.field_70180_af.func_187227_b(TIME_LEFT, secondsLeft);

                String ownerName = this.field_70180_af.func_187225_a(OWNER_NAME);

                this.func_200203_b(new StringTextComponent(TextFormatting.RED + "☠ " +
                        TextFormatting.GOLD + ownerName + "'s Items " +
                        TextFormatting.YELLOW + "(" + secondsLeft + "s) " +
                        TextFormatting.RED + "☠"));
            }

            // Uses <= rather than == so a count already below zero, as after loading a tag without
            // TicksRemaining, still ends the chest.
            if (this.ticksRemaining <= 0) {
                this.func_70106_y();
            }
        }

        // Keep it glowing
        this.func_184195_f(true);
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
     * On the server the owner always gets the stacks back, while anyone else gets them only while
     * wasLooted is false. If ownerUUID is null, as after the two-argument constructor, equals
     * returns false and every clicker takes the non-owner branch. Client calls and a repeated loot
     * attempt fall through to the side-dependent result at the end.
     */
    @Override
    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        if (!this.field_70170_p.field_72995_K && player instanceof ServerPlayerEntity) {
            ServerPlayerEntity serverPlayer = (ServerPlayerEntity) player;

            // If owner right-clicks, return items and destroy chest
            if (serverPlayer.func_110124_au().equals(ownerUUID)) {
                // Give items back to owner
                for (ItemStack stack : storedItems) {
                    if (!stack.func_190926_b()) {
                        // Adding shrinks this stack by the amount that fit, which is why it is
                        // tested for emptiness again just below.
                        serverPlayer.field_71071_by.func_70441_a(stack);
                        // What does not fit is dropped at the player's feet, not lost with the chest
                        if (!stack.func_190926_b()) {
                            serverPlayer.func_71019_a(stack, false);
                        }
                    }
                }

                serverPlayer.func_145747_a(
                        new StringTextComponent(TextFormatting.GREEN + "✓ استعدت أغراضك!"),
                        serverPlayer.func_110124_au()
                );

                // Removing right after handing out the stacks keeps a later click from giving them
                // a second time.
                this.func_70106_y();
                return ActionResultType.SUCCESS;
            }

            // If non-owner right-clicks, they take all items and the chest is destroyed
            if (!wasLooted) {
                // The flag is set before any stack moves, so this branch runs at most once per
                // chest.
                wasLooted = true;

                for (ItemStack stack : storedItems) {
                    if (!stack.func_190926_b()) {
                        serverPlayer.field_71071_by.func_70441_a(stack);
                        if (!stack.func_190926_b()) {
                            serverPlayer.func_71019_a(stack, false);
                        }
                    }
                }

                serverPlayer.func_145747_a(
                        new StringTextComponent(TextFormatting.GOLD + "⚔ نهبت أغراض " +
                                TextFormatting.YELLOW + this.field_70180_af.func_187225_a(OWNER_NAME) +
                                TextFormatting.GOLD + "!"),
                        serverPlayer.func_110124_au()
                );

                // Destroy the chest after someone steals from it
                this.func_70106_y();
                return ActionResultType.SUCCESS;
            }
        }

        return ActionResultType.func_233537_a_(this.field_70170_p.field_72995_K);
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public boolean wasLooted() {
        return wasLooted;
    }

    @Override
    protected void func_70037_a(CompoundNBT compound) {
        // OwnerUUID is optional because saving writes it only when non-null; without it the owner
        // stays null.
        if (compound.func_186855_b("OwnerUUID")) {
            this.ownerUUID = compound.func_186857_a("OwnerUUID");
        }
        // Missing keys read as 0 and false, so a tag without TicksRemaining yields a chest that
        // expires on its next server tick.
        this.ticksRemaining = compound.func_74762_e("TicksRemaining");
        this.wasLooted = compound.func_74767_n("WasLooted");
        this.field_70180_af.func_187227_b(OWNER_NAME, compound.func_74779_i("OwnerName"));

        // The tag type matches the CompoundNBT entries written on save. Empty stacks are skipped
        // here as on save, so storedItems holds only non-empty stacks.
        ListNBT itemsList = compound.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        // Clearing first keeps a repeated load from appending to stacks already held.
        this.storedItems.clear();

        for (int i = 0; i < itemsList.size(); i++) {
            CompoundNBT itemNBT = itemsList.func_150305_b(i);
            ItemStack stack = ItemStack.func_199557_a(itemNBT);

            if (!stack.func_190926_b()) {
                this.storedItems.add(stack);
            }
        }
    }

    @Override
    protected void func_213281_b(CompoundNBT compound) {
        if (this.ownerUUID != null) {
            compound.func_186854_a("OwnerUUID", this.ownerUUID);
        }
        compound.func_74768_a("TicksRemaining", this.ticksRemaining);
        compound.func_74757_a("WasLooted", this.wasLooted);
        // The name is saved from synced data, since no plain field holds it.
        compound.func_74778_a("OwnerName", this.field_70180_af.func_187225_a(OWNER_NAME));

        ListNBT itemsList = new ListNBT();

        for (ItemStack stack : this.storedItems) {
            if (!stack.func_190926_b()) {
                CompoundNBT itemNBT = new CompoundNBT();
                stack.func_77955_b(itemNBT);
                itemsList.add(itemNBT);
            }
        }

        compound.func_218657_a("Items", itemsList);
    }

    @Override
    public IPacket<?> func_213297_N() {
        // Uses Forge's spawn-packet helper so clients are told to create this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
