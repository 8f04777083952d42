// Stand-in for Minecraft's ParticleTypes used by the mod.
package net.minecraft.particles;

public class ParticleTypes {
    public static final BasicParticleType field_197599_J = new BasicParticleType();
    public static final BasicParticleType field_197624_q = new BasicParticleType();
    public static final BasicParticleType field_197623_p = new BasicParticleType();
}
