// Stand-in for Minecraft's Block: a named block with one default state.
package net.minecraft.block;

public class Block {
    private final String name;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name) {
        this.name = name;
    }

    public BlockState func_176223_P() {
        return defaultState;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
