// Stand-in for From Another World's AssimilatedSculkBramblesBlock: hurts what it is hostile to that touches it.
package mod.acats.fromanotherworld.block;

import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class AssimilatedSculkBramblesBlock extends Block {
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (Thing.hostileTowards(entity)) ((LivingEntity) entity).hurt(new DamageSource(null), 1.0F);
    }
}
