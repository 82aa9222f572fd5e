// Stand-in for Minecraft's MeleeAttackGoal: a mob with a living target moves toward it.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speed;

    public MeleeAttackGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_5448_() != null && mob.m_5448_().m_6084_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        // This only moves the mob, while Minecraft's MeleeAttackGoal also attacks once the target
        // is in reach.
        mob.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed);
    }
}
