// Stand-in for Minecraft's ChunkPrimer: the block states of one chunk; unset blocks are air.
package net.minecraft.world.chunk;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;

public class ChunkPrimer implements IChunk {
    private final BlockState[] states = new BlockState[16 * 256 * 16];

    private static int index(BlockPos pos) {
        return ((pos.func_177956_o() * 16) + (pos.func_177952_p() & 15)) * 16 + (pos.func_177958_n() & 15);
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        int y = pos.func_177956_o();
        // Heights outside 0 to 255 give plain air in this stub, where Minecraft's primer returns
        // void air.
        BlockState state = y >= 0 && y < 256 ? states[index(pos)] : null;
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    @Override
    public BlockState func_177436_a(BlockPos pos, BlockState state, boolean isMoving) {
        int y = pos.func_177956_o();
        if (y < 0 || y >= 256) {
            return null;
        }
        BlockState old = func_180495_p(pos);
        states[index(pos)] = state;
        return old;
    }
}
