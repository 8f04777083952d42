// Stand-in for Minecraft's DamageSource: fall, generic, or an attack by an entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

public class DamageSource {
    /**
     * Without Minecraft's type names, only identity tells fall from generic.
     */
    public static final DamageSource field_76379_h = new DamageSource(null);
    public static final DamageSource field_76377_j = new DamageSource(null);

    private final Entity trueSource;

    public DamageSource(Entity trueSource) {
        this.trueSource = trueSource;
    }

    public static DamageSource func_76365_a(PlayerEntity player) {
        return new DamageSource(player);
    }

    public Entity func_76346_g() {
        return trueSource;
    }
}
