/*
 * Makes a mob move away from the nearest player in range. m_8036_ finds that player and stores it
 * in nearestPlayer. m_8045_ keeps the goal running on the stored player, m_8037_ steers the mob
 * each tick and m_8041_ drops the reference.
 */
package com.prinevex.Thething.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Goal ИИ для сбежавших мобов Thing, которые убегают от игроков.
 */
public class FleeFromPlayersGoal extends Goal {
    private final Mob mob;
    private final double fleeSpeed;
    private Player nearestPlayer;
    
    public FleeFromPlayersGoal(Mob mob, double fleeSpeed) {
        this.mob = mob;
        this.fleeSpeed = fleeSpeed;
        // Claims only the MOVE flag, so this goal competes with other movement goals but not with
        // look or target goals.
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }
    
    @Override
    public boolean m_8036_() {
        // Ищем ближайшего игрока
        nearestPlayer = mob.m_9236_().m_45930_(mob, 16.0);
        return nearestPlayer != null;
    }
    
    @Override
    public boolean m_8045_() {
        return nearestPlayer != null && nearestPlayer.m_6084_() && 
               mob.m_20280_(nearestPlayer) < 256.0;
    }
    
    @Override
    public void m_8037_() {
        if (nearestPlayer != null) {
            // Убегаем от игрока
            Vec3 fleeDir = mob.m_20182_().m_82546_(nearestPlayer.m_20182_()).m_82541_();
            // The target lies 4 blocks from the mob, along the vector that runs from the player to
            // the mob. It is recomputed every tick as both of them move.
            Vec3 target = mob.m_20182_().m_82549_(fleeDir.m_82490_(4.0));
            mob.m_21573_().m_26519_(
                target.f_82479_, 
                target.f_82480_, 
                target.f_82481_, 
                fleeSpeed
            );
        }
    }
    
    @Override
    public void m_8041_() {
        nearestPlayer = null;
        super.m_8041_();
    }
}
