// Stand-in for Forge's PlayerInteractEvent.RightClickBlock: a right-click on a block; cancelable.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;
    private ActionResultType cancellationResult = ActionResultType.PASS;

    public PlayerInteractEvent(PlayerEntity player, BlockPos pos) {
        super(player);
        this.pos = pos;
    }

    public World getWorld() {
        return getPlayer().field_70170_p;
    }

    public BlockPos getPos() {
        return pos;
    }

    public ActionResultType getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(ActionResultType result) {
        cancellationResult = result;
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * Forge's constructor also takes the hand and hit result; this stub offers no face, hand
         * or useBlock/useItem settings.
         */
        public RightClickBlock(PlayerEntity player, BlockPos pos) {
            super(player, pos);
        }
    }
}
