// Stand-in for From Another World's AssimilatedSculkTentaclesBlockEntity: its tentacles hit living entities.
package mod.acats.fromanotherworld.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Hits any entity it is given for 4 damage.
 */
public class AssimilatedSculkTentaclesBlockEntity extends BlockEntity {
    public AssimilatedSculkTentaclesBlockEntity(Level level, BlockPos pos) {
        super(level, pos);
    }

    public void hitEntity(LivingEntity entity) {
        entity.hurt(new DamageSource(null), 4.0F);
    }
}
