// Stand-in for Minecraft's Entity: position, rotation, synced values, custom name, ticking and the
// hooks the mod overrides.
package net.minecraft.entity;

import net.minecraft.command.ICommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

import java.util.UUID;

public abstract class Entity implements ICommandSource {
    private static final DataParameter<ITextComponent> CUSTOM_NAME = EntityDataManager.func_187226_a(Entity.class, null);
    private static final DataParameter<Boolean> CUSTOM_NAME_VISIBLE = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> GLOWING = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> NO_GRAVITY = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    private static int nextEntityId;

    private final EntityType<?> type;
    /**
     * Starts at 0 and is not atomic here; Minecraft's ids start at 1 from an atomic counter.
     */
    private int entityId = nextEntityId++;
    protected UUID entityUniqueID = UUID.randomUUID();
    public World field_70170_p;
    private double posX;
    private double posY;
    private double posZ;
    private Vector3d motion = new Vector3d(0, 0, 0);
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public boolean field_70145_X;
    private boolean removed;
    protected final EntityDataManager field_70180_af = new EntityDataManager();

    public Entity(EntityType<?> entityType, World world) {
        this.type = entityType;
        this.field_70170_p = world;
        field_70180_af.func_187214_a(CUSTOM_NAME, null);
        field_70180_af.func_187214_a(CUSTOM_NAME_VISIBLE, false);
        field_70180_af.func_187214_a(GLOWING, false);
        field_70180_af.func_187214_a(NO_GRAVITY, false);
        func_70088_a();
    }

    protected abstract void func_70088_a();

    protected abstract void func_70037_a(CompoundNBT compound);

    protected abstract void func_213281_b(CompoundNBT compound);

    public abstract IPacket<?> func_213297_N();

    public EntityType<?> getType() {
        return type;
    }

    public int getEntityId() {
        return entityId;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    /** The client copy of a server entity: same id, position, rotation and synced values. */
    public void copyFrom(Entity other) {
        entityId = other.entityId;
        entityUniqueID = other.entityUniqueID;
        func_70107_b(other.posX, other.posY, other.posZ);
        field_70177_z = other.field_70177_z;
        field_70125_A = other.field_70125_A;
        field_70180_af.copyFrom(other.field_70180_af);
    }

    public void func_70071_h_() {
        // Only the previous yaw is kept here; Minecraft's baseTick also updates previous position
        // and pitch, fire and air.
        field_70126_B = field_70177_z;
    }

    public void func_70107_b(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(posX, posY, posZ);
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(posX, posY, posZ);
    }

    public AxisAlignedBB func_174813_aQ() {
        double half = type.width / 2;
        return new AxisAlignedBB(posX - half, posY, posZ - half, posX + half, posY + type.height, posZ + half);
    }

    public void func_213293_j(double x, double y, double z) {
        motion = new Vector3d(x, y, z);
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_200203_b(ITextComponent name) {
        field_70180_af.func_187227_b(CUSTOM_NAME, name);
    }

    public ITextComponent func_200200_C_() {
        ITextComponent customName = field_70180_af.func_187225_a(CUSTOM_NAME);
        // Without a custom name this gives the registry name; Minecraft gives the type's
        // translatable name.
        return customName != null ? customName : new StringTextComponent(String.valueOf(type.getRegistryName()));
    }

    public void func_174805_g(boolean alwaysRenderNameTag) {
        field_70180_af.func_187227_b(CUSTOM_NAME_VISIBLE, alwaysRenderNameTag);
    }

    public void func_184195_f(boolean glowing) {
        field_70180_af.func_187227_b(GLOWING, glowing);
    }

    public boolean func_225510_bt_() {
        return field_70180_af.func_187225_a(GLOWING);
    }

    public void func_189654_d(boolean noGravity) {
        field_70180_af.func_187227_b(NO_GRAVITY, noGravity);
    }

    public boolean func_189652_ae() {
        return field_70180_af.func_187225_a(NO_GRAVITY);
    }

    public void func_70106_y() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void revive() {
        removed = false;
    }

    public boolean func_241845_aY() {
        return false;
    }

    /** Whether the crosshair can pick the entity, and so whether a player can right-click it. */
    public boolean func_70067_L() {
        return false;
    }

    public boolean func_70104_M() {
        return false;
    }

    public boolean func_190530_aW() {
        // Always false here; Minecraft returns the entity's saved Invulnerable flag.
        return false;
    }

    public boolean func_180431_b(DamageSource source) {
        return func_190530_aW();
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    /** Saves the entity the way a chunk would: its position, rotation and custom name, then what it writes of itself. */
    public CompoundNBT writeWithoutTypeId(CompoundNBT compound) {
        // Pos and Rotation are compounds with named keys here; Minecraft writes them as lists, and
        // also saves UUID, motion and more.
        CompoundNBT pos = new CompoundNBT();
        pos.func_74780_a("X", posX);
        pos.func_74780_a("Y", posY);
        pos.func_74780_a("Z", posZ);
        compound.func_218657_a("Pos", pos);
        CompoundNBT rotation = new CompoundNBT();
        rotation.func_74776_a("Yaw", field_70177_z);
        rotation.func_74776_a("Pitch", field_70125_A);
        compound.func_218657_a("Rotation", rotation);
        ITextComponent customName = field_70180_af.func_187225_a(CUSTOM_NAME);
        if (customName != null) {
            // Stored as plain text; Minecraft stores the name as JSON text.
            compound.func_74778_a("CustomName", customName.getString());
        }
        func_213281_b(compound);
        return compound;
    }

    /** Reads back what writeWithoutTypeId wrote. */
    public void read(CompoundNBT compound) {
        CompoundNBT pos = compound.func_74775_l("Pos");
        func_70107_b(pos.func_74769_h("X"), pos.func_74769_h("Y"), pos.func_74769_h("Z"));
        CompoundNBT rotation = compound.func_74775_l("Rotation");
        field_70177_z = rotation.func_74760_g("Yaw");
        field_70126_B = field_70177_z;
        field_70125_A = rotation.func_74760_g("Pitch");
        if (compound.func_74764_b("CustomName")) {
            func_200203_b(new StringTextComponent(compound.func_74779_i("CustomName")));
        }
        func_70037_a(compound);
    }

    @Override
    public void func_145747_a(ITextComponent component, UUID senderUUID) {
    }

    /**
     * Plays nothing here, unlike Minecraft.
     */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
    }
}
