// Stand-in for Minecraft's NearestAttackableTargetGoal: a mob targets the nearest living entity of a class within
// 16 blocks (spectators left out).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private T candidate;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType) {
        this.mob = mob;
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        // Searches on every call within a fixed 16 blocks; the game's goal checks at random
        // intervals, uses follow range and needs sight.
        candidate = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(16.0),
                        entity -> entity != mob && entity.m_6084_() && !(entity instanceof Player player && player.isSpectator()))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return candidate != null;
    }

    @Override
    public void m_8037_() {
        mob.m_6710_(candidate);
    }
}
