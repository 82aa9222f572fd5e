// Stand-in for Minecraft's BlockState: the state of a placed block.
package net.minecraft.world.level.block.state;

public class BlockState {
}
