/*
 * Cancels the brambles block's m_7892_ handler at its start when the entity is a player on a team
 * named "things", compared without case, so none of that handler runs for them.
 */
package com.prinevex.Thething.mixin;

import mod.acats.fromanotherworld.block.AssimilatedSculkBramblesBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Team;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AssimilatedSculkBramblesBlock.class)
public class AssimilatedSculkBramblesBlockMixin {

    @Inject(
            method = { "m_7892_" },
            at = { @At("HEAD") },
            cancellable = true,
            remap = false
    )
    private void thething$noDamageForThings(BlockState blockState, Level level, BlockPos blockPos, Entity entity, CallbackInfo ci) {
        // Non-players and players without a team fall through to the original handler. A match
        // makes ci.cancel() skip the whole original body, not only any damage in it.
        if (entity instanceof Player player) {
            Team team = player.m_5647_();
            if (team != null && "things".equalsIgnoreCase(team.m_5758_())) {
                ci.cancel();
            }
        }
    }
}
