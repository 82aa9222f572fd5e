// Stand-in for From Another World's AssimilatedSculkActivatorBlockEntity: finds the closest visible entity in range
// that the Things are hostile to.
package mod.acats.fromanotherworld.block.entity;

import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AssimilatedSculkActivatorBlockEntity extends BlockEntity {
    public AssimilatedSculkActivatorBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
    }

    public LivingEntity getClosestVisibleEntity(double range) {
        Vec3 pos = Vec3.m_82512_(m_58899_());
        LivingEntity closest = null;
        double best = range * range;
        for (LivingEntity entity : m_58904_().m_6443_(LivingEntity.class, new AABB(pos, pos).m_82400_(range), Thing::hostileTowards)) {
            if (entity.m_20238_(pos) < best && isVisible(entity, pos)) {
                best = entity.m_20238_(pos);
                closest = entity;
            }
        }
        return closest;
    }

    /** The stand-in's world has no blocks, so nothing hides an entity. */
    public boolean isVisible(LivingEntity entity, Vec3 from) {
        return true;
    }
}
