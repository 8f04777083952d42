// Stand-in for Minecraft's TextureManager: binding a serverhub texture that the mod does not ship is
// reported.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation resource) {
        String path = "assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        if (resource.func_110624_b().equals("serverhub") && TextureManager.class.getClassLoader().getResource(path) == null) {
            System.out.println("[texture] missing " + resource);
        }
    }
}
