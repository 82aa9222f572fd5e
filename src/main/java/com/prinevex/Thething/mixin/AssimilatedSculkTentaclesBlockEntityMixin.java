/*
 * Cancels the tentacles block entity's hitEntity at its head when the target is a player whose
 * team name equals "things" ignoring case. Any other target is handled by the original method.
 */
package com.prinevex.Thething.mixin;

import mod.acats.fromanotherworld.block.entity.AssimilatedSculkTentaclesBlockEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Team;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AssimilatedSculkTentaclesBlockEntity.class)
public class AssimilatedSculkTentaclesBlockEntityMixin {

    @Inject(
            method = { "hitEntity(Lnet/minecraft/world/entity/LivingEntity;)V" },
            at = { @At("HEAD") },
            cancellable = true,
            remap = false
    )
    private void thething$noDamageForThingsTeam(LivingEntity entity, CallbackInfo ci) {
        // Players with no team, or a team under another name, are still hit. Cancelling at the
        // head means no part of hitEntity runs for a matching player.
        if (entity instanceof Player player) {
            Team team = player.m_5647_();
            if (team != null && "things".equalsIgnoreCase(team.m_5758_())) {
                ci.cancel();
            }
        }
    }
}
