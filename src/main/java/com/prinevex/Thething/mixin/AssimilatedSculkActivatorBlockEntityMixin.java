/*
 * Takes over the activator block entity's getClosestVisibleEntity so players on a team named
 * "things", in any letter case, are never chosen as its target. The injection runs at the method's
 * head, does its own search and always sets a return value, which cancels the original body on
 * every call.
 */
package com.prinevex.Thething.mixin;

import java.util.List;

import mod.acats.fromanotherworld.block.entity.AssimilatedSculkActivatorBlockEntity;
import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AssimilatedSculkActivatorBlockEntity.class)
public abstract class AssimilatedSculkActivatorBlockEntityMixin {

    @Inject(
        method = "getClosestVisibleEntity(D)Lnet/minecraft/world/entity/LivingEntity;",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void thething$excludeThingsTeam(double range, CallbackInfoReturnable<LivingEntity> cir) {
        // The cast through Object lets the mixin treat itself as the target block entity at run
        // time.
        AssimilatedSculkActivatorBlockEntity self = (AssimilatedSculkActivatorBlockEntity) (Object) this;
        Level level = self.m_58904_();
        // With no level there is nothing to search, so the result is null, the same as finding no
        // target.
        if (level == null) {
            cir.setReturnValue(null);
            return;
        }

        Vec3 pos = Vec3.m_82512_(self.m_58899_());
        LivingEntity closest = null;
        // Distances are compared squared, so the limit starts at range squared; for range 8 only
        // entities under 64 can win.
        double distSq = range * range;

        // The box widened by range * 2 around pos can include entities beyond range. The
        // squared-distance test below is what enforces range, and Thing::hostileTowards keeps only
        // candidates that pass that check.
        List<LivingEntity> candidates = level.m_6443_(
            LivingEntity.class,
            new AABB(pos, pos).m_82400_(range * 2.0),
            Thing::hostileTowards
        );
        for (LivingEntity entity : candidates) {
            // Players with no team stay candidates. Team names compare without case, so "Things"
            // or "THINGS" also exempt a player.
            if (entity instanceof Player player) {
                Team team = player.m_5647_();
                if (team != null && "things".equalsIgnoreCase(team.m_5758_())) {
                    continue;
                }
            }

            double distance = entity.m_20238_(pos);
            // Strict less-than keeps the first of equally distant entities, and isVisible runs
            // only for a candidate that would beat the current best.
            if (distance < distSq && self.isVisible(entity, pos)) {
                distSq = distance;
                closest = entity;
            }
        }

        cir.setReturnValue(closest);
    }
}
