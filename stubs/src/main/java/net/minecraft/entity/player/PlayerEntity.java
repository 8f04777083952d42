// Stand-in for Minecraft's PlayerEntity: a profile, an inventory (saved with the player), dropping items and
// status messages.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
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

    /** Saves the inventory, each item with its slot. */
    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        ListNBT items = new ListNBT();
        for (int slot = 0; slot < field_71071_by.func_70302_i_(); slot++) {
            if (!field_71071_by.func_70301_a(slot).func_190926_b()) {
                CompoundNBT item = field_71071_by.func_70301_a(slot).func_77955_b(new CompoundNBT());
                // Stored as an int over one flat 0 to 40 range; Minecraft stores a byte, with
                // armour at 100 to 103 and the offhand at 150.
                item.func_74768_a("Slot", slot);
                items.add(item);
            }
        }
        compound.func_218657_a("Inventory", items);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        ListNBT items = compound.func_150295_c("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            field_71071_by.func_70299_a(items.func_150305_b(i).func_74762_e("Slot"), ItemStack.func_199557_a(items.func_150305_b(i)));
        }
    }

    /** Drops the stack as an item entity where the player stands. */
    public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) {
        // Spawned at the feet with no motion or pickup delay, and traceItem is ignored, whereas
        // Minecraft throws the item from eye level.
        ItemEntity item = new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), stack);
        field_70170_p.func_217376_c(item);
        return item;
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
