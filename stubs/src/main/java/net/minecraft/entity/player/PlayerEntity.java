// Stand-in for Minecraft's PlayerEntity: a profile, an inventory and status messages.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory();
    private final GameProfile gameProfile;

    static {
        GlobalEntityTypeAttributes.put(EntityType.field_200729_aH, LivingEntity.func_233639_cI_().func_233813_a_());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public PlayerEntity(World world, GameProfile gameProfile) {
        super((EntityType) EntityType.field_200729_aH, world);
        this.gameProfile = gameProfile;
        this.entityUniqueID = gameProfile.getId();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public ITextComponent func_200200_C_() {
        return new StringTextComponent(gameProfile.getName());
    }

    /** Chat, or the action bar above the hotbar. */
    public abstract void func_146105_b(ITextComponent message, boolean actionBar);

    /** How the host prints what this player is told, without the formatting codes. */
    protected void print(String side, ITextComponent message, boolean actionBar) {
        System.out.println("[" + side + func_200200_C_().getString() + (actionBar ? ", action bar] " : "] ")
                + message.getString().replaceAll("\u00a7.", ""));
    }
}
