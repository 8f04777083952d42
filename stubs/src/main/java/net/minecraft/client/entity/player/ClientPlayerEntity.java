// Stand-in for Minecraft's ClientPlayerEntity: the client's own player, with its own inventory.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;

import java.util.UUID;

public class ClientPlayerEntity extends PlayerEntity {
    public ClientPlayerEntity(ClientWorld world, GameProfile profile) {
        super(world, profile);
    }

    @Override
    public void func_145747_a(ITextComponent component, UUID senderUUID) {
        print("client ", component, false);
    }

    @Override
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        print("client ", message, actionBar);
    }
}
