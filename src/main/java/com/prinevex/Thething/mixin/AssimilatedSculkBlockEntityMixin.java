/*
 * Replaces the Thing.hostileTowards call inside the sculk block entity's getClosestObservedEntity.
 * Players on a team named "things", matched without case, are reported as not hostile there, so
 * they cannot be picked.
 */
package com.prinevex.Thething.mixin;

import mod.acats.fromanotherworld.block.entity.AssimilatedSculkBlockEntity;
import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Team;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AssimilatedSculkBlockEntity.class)
public class AssimilatedSculkBlockEntityMixin {

    @Redirect(
            method = { "getClosestObservedEntity(D)Lnet/minecraft/world/entity/LivingEntity;" },
            at = @At(value = "INVOKE", target = "Lmod/acats/fromanotherworld/entity/thing/Thing;hostileTowards(Lnet/minecraft/world/entity/Entity;)Z"),
            remap = false
    )
    private boolean thething$excludeThingsTeam(Entity entity) {
        if (entity instanceof Player player) {
            Team team = player.m_5647_();
            if (team != null && "things".equalsIgnoreCase(team.m_5758_())) {
                return false;
            }
        }
        // Every other entity, including players with no team or another team, gets the original
        // hostileTowards answer unchanged.
        return Thing.hostileTowards(entity);
    }
}
