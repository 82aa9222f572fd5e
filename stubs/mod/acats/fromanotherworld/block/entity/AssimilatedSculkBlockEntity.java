// Stand-in for From Another World's AssimilatedSculkBlockEntity: observes the closest entity in range that the
// Things are hostile to.
package mod.acats.fromanotherworld.block.entity;

import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the hostile entity with the smallest m_20238_ within range; the check uses <=, so a tie
 * goes to the later entity.
 */
public class AssimilatedSculkBlockEntity extends BlockEntity {
    public AssimilatedSculkBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
    }

    public LivingEntity getClosestObservedEntity(double range) {
        Vec3 center = Vec3.m_82512_(m_58899_());
        LivingEntity observed = null;
        double best = range * range;
        for (LivingEntity entity : m_58904_().m_45976_(LivingEntity.class, new AABB(center, center).m_82400_(range))) {
            if (Thing.hostileTowards(entity) && entity.m_20238_(center) <= best) {
                best = entity.m_20238_(center);
                observed = entity;
            }
        }
        return observed;
    }
}
