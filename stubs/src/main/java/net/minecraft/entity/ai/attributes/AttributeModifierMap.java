// Stand-in for Minecraft's AttributeModifierMap: the default attribute values of an entity type.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeModifierMap {
    private final Map<Attribute, Double> defaults;

    private AttributeModifierMap(Map<Attribute, Double> defaults) {
        this.defaults = defaults;
    }

    public static MutableAttribute func_233803_a_() {
        return new MutableAttribute();
    }

    /**
     * Minecraft's map has no such call; here each call hands out new instances set to the stored
     * defaults.
     */
    public Map<Attribute, ModifiableAttributeInstance> createInstances() {
        Map<Attribute, ModifiableAttributeInstance> instances = new HashMap<>();
        defaults.forEach((attribute, value) -> instances.put(attribute, new ModifiableAttributeInstance(value)));
        return instances;
    }

    public static class MutableAttribute {
        private final Map<Attribute, Double> defaults = new HashMap<>();

        public MutableAttribute func_233815_a_(Attribute attribute, double value) {
            defaults.put(attribute, value);
            return this;
        }

        public AttributeModifierMap func_233813_a_() {
            return new AttributeModifierMap(new HashMap<>(defaults));
        }
    }
}
