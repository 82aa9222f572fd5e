/*
 * Cancels the disguised tendrils block's m_7892_ handler at its start for server players on a team
 * named "things", compared without case.
 */
package com.prinevex.Thething.mixin;

import mod.acats.fromanotherworld.block.DisguisedTendrilsBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DisguisedTendrilsBlock.class)
public class DisguisedTendrilsBlockMixin {

    @Inject(at = @At("HEAD"), method = "m_7892_", cancellable = true, remap = false)
    private void preventVineTentaclesForThingsTeam(BlockState blockState, Level level, BlockPos blockPos, Entity entity, CallbackInfo ci) {
        // When level.f_46443_ is true, the method returns without cancelling, so the original
        // handler runs for every entity.
        if (level.f_46443_) return;

        // The test requires ServerPlayer, not just Player, and m_5647_ is called twice. A null
        // team on the first call skips the name comparison.
        if (entity instanceof ServerPlayer player) {
            if (player.m_5647_() != null && "things".equalsIgnoreCase(player.m_5647_().m_5758_())) {
                ci.cancel();
            }
        }
    }
}
