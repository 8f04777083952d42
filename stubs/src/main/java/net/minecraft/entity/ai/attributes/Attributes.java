// Stand-in for Minecraft's Attributes used by the mod.
package net.minecraft.entity.ai.attributes;

/**
 * These attributes hold no default or min and max range, so nothing clamps values as Minecraft's
 * ranged attributes do.
 */
public class Attributes {
    public static final Attribute field_233818_a_ = new Attribute("generic.max_health");
    public static final Attribute field_233819_b_ = new Attribute("generic.follow_range");
    public static final Attribute field_233820_c_ = new Attribute("generic.knockback_resistance");
    public static final Attribute field_233821_d_ = new Attribute("generic.movement_speed");
    public static final Attribute field_233823_f_ = new Attribute("generic.attack_damage");
    public static final Attribute field_233826_i_ = new Attribute("generic.armor");
}
