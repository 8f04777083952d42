// Stand-in for Minecraft's Attribute: only its name, under which an entity saves the base value.
package net.minecraft.entity.ai.attributes;

public class Attribute {
    private final String name;

    public Attribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
