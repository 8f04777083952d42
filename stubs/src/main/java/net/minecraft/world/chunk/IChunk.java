// Stand-in for Minecraft's IChunk: a 16x256x16 column of block states.
package net.minecraft.world.chunk;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public interface IChunk extends IBlockReader {
    BlockState func_177436_a(BlockPos pos, BlockState state, boolean isMoving);
}
