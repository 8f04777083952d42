// Stand-in for Minecraft's Container: a menu of a container type and window id.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;

public abstract class Container {
    protected Container(ContainerType<?> type, int id) {
    }

    public abstract boolean func_75145_c(PlayerEntity player);
}
