// Stand-in for Minecraft's Button: a labelled area that runs its action when clicked.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

public class Button extends AbstractGui {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final ITextComponent message;
    private final IPressable onPress;

    public Button(int x, int y, int width, int height, ITextComponent title, IPressable pressedAction) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = title;
        this.onPress = pressedAction;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        func_238471_a_(matrixStack, Minecraft.func_71410_x().field_71466_p, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Any mouse button presses it here; Minecraft's button answers only the left one, and only
        // when active and visible.
        if (mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            onPress.onPress(this);
            return true;
        }
        return false;
    }

    public interface IPressable {
        void onPress(Button button);
    }
}
