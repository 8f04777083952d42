// Stand-in for Minecraft's Screen: initialised with the window size, rendered, ticked and clicked; its
// buttons get the clicks.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen extends AbstractGui {
    protected Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected FontRenderer field_230712_o_;
    private final List<Button> buttons = new ArrayList<>();

    /**
     * The title is not kept in this stub, unlike Minecraft's Screen, which stores it.
     */
    protected Screen(ITextComponent title) {
    }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230712_o_ = minecraft.field_71466_p;
        field_230708_k_ = width;
        field_230709_l_ = height;
        buttons.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected <T extends Button> T func_230480_a_(T button) {
        buttons.add(button);
        return button;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Button button : buttons) {
            button.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Draws no background here, unlike Minecraft, which darkens the world or draws dirt behind the
     * screen.
     */
    public void func_230446_a_(MatrixStack matrixStack) {
    }

    public void func_231023_e_() {
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Button widget : new ArrayList<>(buttons)) {
            if (widget.func_231044_a_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public boolean func_231177_au__() {
        return true;
    }

    public void func_231175_as__() {
        field_230706_i_.func_147108_a(null);
    }
}
