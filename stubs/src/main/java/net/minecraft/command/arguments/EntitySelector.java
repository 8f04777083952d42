// Stand-in for Minecraft's EntitySelector: a player named on the command line.
package net.minecraft.command.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntitySelector {
    private final String name;

    public EntitySelector(String name) {
        this.name = name;
    }

    /**
     * Looks the player up by exact name only, whereas Minecraft's selector also resolves
     * @-selectors and UUIDs.
     */
    public ServerPlayerEntity func_197347_c(CommandSource source) throws CommandSyntaxException {
        ServerPlayerEntity player = source.getServer().getPlayer(name);
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }
}
