// Stand-in for Minecraft's PlayerInventory: 36 main slots, then 4 armour slots, then the offhand.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);

    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                return list.get(index);
            }
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        int taken = Math.min(count, stack.func_190916_E());
        stack.func_190920_e(stack.func_190916_E() - taken);
        if (stack.func_190926_b()) {
            func_70299_a(index, ItemStack.field_190927_a);
        }
        return new ItemStack(stack.func_77973_b(), taken);
    }

    /** Fills stacks of the same item first, then empty main slots; false when some is left over. */
    public boolean func_70441_a(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
                ItemStack slot = field_70462_a.get(i);
                int max = stack.func_77973_b().getMaxStackSize();
                // Stacks are matched by item alone, whereas Minecraft also needs equal tags and
                // tries the held and offhand stacks first.
                if (pass == 0 && slot.func_77973_b() == stack.func_77973_b() && !slot.func_190926_b()) {
                    int moved = Math.min(max - slot.func_190916_E(), stack.func_190916_E());
                    slot.func_190920_e(slot.func_190916_E() + Math.max(moved, 0));
                    stack.func_190920_e(stack.func_190916_E() - Math.max(moved, 0));
                } else if (pass == 1 && slot.func_190926_b()) {
                    int moved = Math.min(max, stack.func_190916_E());
                    field_70462_a.set(i, new ItemStack(stack.func_77973_b(), moved));
                    stack.func_190920_e(stack.func_190916_E() - moved);
                }
            }
        }
        // Minecraft's add returns true once any part was placed and false for an empty stack; here
        // an empty stack gives true and a partial fit false.
        return stack.func_190926_b();
    }
}
