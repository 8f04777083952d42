// Stand-in for Minecraft's PlayerEntity: a profile, an inventory and status messages.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

import java.util.UUID;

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

    /** Chat, or the action bar above the hotbar; the host prints it without the formatting codes. */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        boolean client = field_70170_p != null && field_70170_p.field_72995_K;
        System.out.println("[" + (client ? "client " : "to ") + func_200200_C_().getString()
                + (actionBar ? ", action bar] " : "] ") + message.getString().replaceAll("\u00a7.", ""));
    }

    @Override
    public void func_145747_a(ITextComponent component, UUID senderUUID) {
        func_146105_b(component, false);
    }
}
