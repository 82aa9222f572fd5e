// Stand-in for Minecraft's MobEffects: the vanilla effects the mod uses.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(); // slowness
    public static final MobEffect f_19600_ = new MobEffect(); // strength
    public static final MobEffect f_19603_ = new MobEffect(); // jump boost
    public static final MobEffect f_19604_ = new MobEffect(); // nausea
    public static final MobEffect f_19606_ = new MobEffect(); // resistance
    public static final MobEffect f_19615_ = new MobEffect(); // wither
}
