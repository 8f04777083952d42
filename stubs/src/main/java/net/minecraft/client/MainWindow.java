// Stand-in for Minecraft's MainWindow: a 427x240 scaled window.
package net.minecraft.client;

public class MainWindow {
    public int func_198107_o() {
        return 427;
    }

    public int func_198087_p() {
        return 240;
    }
}
