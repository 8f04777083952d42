// Stand-in for Minecraft's BlockState.
package net.minecraft.block;

public class BlockState {
    private final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Block func_177230_c() {
        return block;
    }

    /**
     * Only the block named air counts here, while Minecraft also treats cave and void air as air.
     */
    public boolean func_196958_f() {
        return block == Blocks.field_150350_a;
    }
}
