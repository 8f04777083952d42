// Stand-in for Minecraft's ModifiableAttributeInstance: one attribute's base value.
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance {
    private double baseValue;

    public ModifiableAttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void func_111128_a(double value) {
        baseValue = value;
    }

    /**
     * Base value only; Minecraft applies modifiers here.
     */
    public double func_111126_e() {
        return baseValue;
    }
}
