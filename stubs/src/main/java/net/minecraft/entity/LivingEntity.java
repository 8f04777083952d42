// Stand-in for Minecraft's LivingEntity: attributes, health, hurting (with LivingHurtEvent) and death.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.network.NetworkHooks;

import java.util.Map;

public abstract class LivingEntity extends Entity {
    private static final DataParameter<Float> HEALTH = EntityDataManager.func_187226_a(LivingEntity.class, DataSerializers.field_187193_c);

    private final Map<Attribute, ModifiableAttributeInstance> attributes;
    public float field_70759_as;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        AttributeModifierMap map = GlobalEntityTypeAttributes.get(type);
        if (map == null) {
            throw new IllegalStateException("No attributes registered for " + type.getRegistryName());
        }
        attributes = map.createInstances();
        func_70606_j(func_110138_aP());
    }

    public static AttributeModifierMap.MutableAttribute func_233639_cI_() {
        return AttributeModifierMap.func_233803_a_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233820_c_, 0.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.7D)
                .func_233815_a_(Attributes.field_233826_i_, 0.0D);
    }

    @Override
    protected void func_70088_a() {
        field_70180_af.func_187214_a(HEALTH, 1.0F);
    }

    public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float func_110138_aP() {
        return (float) func_110148_a(Attributes.field_233818_a_).func_111126_e();
    }

    public float func_110143_aJ() {
        return field_70180_af.func_187225_a(HEALTH);
    }

    public void func_70606_j(float health) {
        field_70180_af.func_187227_b(HEALTH, Math.max(0.0F, Math.min(health, func_110138_aP())));
    }

    /** Fires LivingHurtEvent, lowers health and at 0 runs the death; a dead non-player leaves the world. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source) || isRemoved() || func_110143_aJ() <= 0) {
            return false;
        }
        // Minecraft first fires LivingAttackEvent and posts this event only after armour and the
        // hurt cooldown, then adds knockback; this stub posts only this event and subtracts its
        // amount as is.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        func_70606_j(func_110143_aJ() - event.getAmount());
        if (func_110143_aJ() <= 0) {
            func_70645_a(source);
            if (!(this instanceof PlayerEntity)) {
                // Minecraft removes a dead mob only after its death animation, not at once as
                // here.
                func_70106_y();
            }
        }
        return true;
    }

    @Override
    public boolean func_70067_L() {
        return !isRemoved() && func_110143_aJ() > 0;
    }

    /**
     * Empty in this stub, so nothing drops, unlike Minecraft, which drops loot on death.
     */
    public void func_70645_a(DamageSource cause) {
    }

    /**
     * Empty in this stub, so nothing is pushed, unlike Minecraft.
     */
    public void func_233627_a_(float strength, double ratioX, double ratioZ) {
    }

    protected void func_82167_n(Entity entity) {
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        // Only health and each attribute's base value are saved here; Minecraft also saves
        // attribute modifiers.
        compound.func_74776_a("Health", func_110143_aJ());
        ListNBT list = new ListNBT();
        attributes.forEach((attribute, instance) -> {
            CompoundNBT entry = new CompoundNBT();
            entry.func_74778_a("Name", attribute.getName());
            entry.func_74780_a("Base", instance.func_111126_e());
            list.add(entry);
        });
        compound.func_218657_a("Attributes", list);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        // Base values first, so a raised maximum does not cut the health to the default.
        ListNBT list = compound.func_150295_c("Attributes", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT entry = list.func_150305_b(i);
            attributes.forEach((attribute, instance) -> {
                if (attribute.getName().equals(entry.func_74779_i("Name"))) {
                    instance.func_111128_a(entry.func_74769_h("Base"));
                }
            });
        }
        if (compound.func_74764_b("Health")) {
            func_70606_j(compound.func_74760_g("Health"));
        }
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
