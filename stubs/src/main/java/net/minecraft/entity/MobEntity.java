// Stand-in for Minecraft's MobEntity: goal selectors and the interaction and despawn hooks.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public abstract class MobEntity extends LivingEntity {
    protected final GoalSelector field_70714_bg = new GoalSelector();
    protected final GoalSelector field_70715_bh = new GoalSelector();

    protected MobEntity(EntityType<? extends MobEntity> type, World world) {
        super(type, world);
        if (world != null && !world.field_72995_K) {
            func_184651_r();
        }
    }

    public static AttributeModifierMap.MutableAttribute func_233666_p_() {
        return LivingEntity.func_233639_cI_().func_233815_a_(Attributes.field_233819_b_, 16.0D);
    }

    protected void func_184651_r() {
    }

    @Override
    public final ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        // Minecraft handles leads and spawn eggs before calling this hook; the stub goes straight
        // to it.
        return func_230254_b_(player, hand);
    }

    protected ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    public boolean func_184652_a(PlayerEntity player) {
        return true;
    }

    public boolean func_213397_c(double distanceToClosestPlayer) {
        return true;
    }

    public boolean func_213392_I() {
        return false;
    }

    public boolean func_104002_bU() {
        return false;
    }

    public boolean func_98052_bS() {
        return false;
    }
}
