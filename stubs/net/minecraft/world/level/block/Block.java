// Stand-in for Minecraft's Block: a kind of block; m_7892_ is called for an entity inside it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }
}
