/*
 * Covers death while slow_assimilation is active. With INFECT_ON_SLOW_ASSIMILATION_DEATH on,
 * m_6074_ leaves m_6084_ true with m_21223_ at 20. It gives the thing origin, the things team,
 * effects and a message, and clears the beast's target and its brain memory. The effect then holds
 * for 200 more ticks. With the option off, the player gets no origin. Without a things team, the
 * player joins none.
 */
package com.prinevex.Thething;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinevex.Thething.config.TheThingConfig;
import com.prinevex.Thething.util.TheThingHelper;

import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import org.junit.jupiter.api.Test;

class InfectionTest extends GameTest {

    /**
     * Each test starts from this state: slow_assimilation for 1000 ticks at amplifier 0, with both
     * flags false.
     */
    private ServerPlayer assimilatingPlayer() {
        ServerPlayer player = login("Steve", false);
        player.m_7292_(new MobEffectInstance(slowAssimilation(), 1000, 0, false, false));
        return player;
    }

    @Test
    void dyingWithSlowAssimilationInfects() {
        Thing beast = spawn("beast", 2, 0, 0);
        ServerPlayer player = assimilatingPlayer();
        // The beast points at the player both through m_6710_ and through its brain memory, so the
        // test can check that infection clears both.
        beast.m_6710_(player);
        beast.m_6274_().setMemory(MemoryModuleType.f_26372_, player);

        player.m_6074_();

        assertTrue(player.m_6084_());
        assertEquals(20, player.m_21223_());
        // The things team exists here only because the spawned beast joined it (see
        // ThingsTeamTest). The third test spawns nothing and so expects no team.
        assertEquals("things", player.m_5647_().m_5758_());
        assertNull(beast.m_5448_());
        assertNull(beast.m_6274_().getMemory(MemoryModuleType.f_26372_));
        assertEquals("§4You have been infected", lastMessage(player));
        assertEquals(10, player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(128, player.m_21124_(MobEffects.f_19603_).m_19564_());
        assertEquals(3, player.m_21124_(MobEffects.f_19606_).m_19564_());
        assertTrue(player.m_21023_(MobEffects.f_19604_));
        assertTrue(TheThingHelper.hasTheThingOrigin(player));

        tick(200);
        // At tick 200, 1000 particles have been sent and the effect is still present. One tick
        // later it is gone.
        assertEquals(1000, server.overworld().sentParticles.size());
        assertTrue(player.m_21023_(slowAssimilation()));
        tick(1);
        assertFalse(player.m_21023_(slowAssimilation()));
    }

    @Test
    void withTheOptionOffItIsAnOrdinaryDeath() {
        ServerPlayer player = assimilatingPlayer();
        // The config value is static and shared by all tests, so it is restored in finally even if
        // m_6074_ throws.
        TheThingConfig.COMMON.INFECT_ON_SLOW_ASSIMILATION_DEATH.set(false);
        try {
            player.m_6074_();
        } finally {
            TheThingConfig.COMMON.INFECT_ON_SLOW_ASSIMILATION_DEATH.set(true);
        }
        assertFalse(player.m_6084_());
        assertFalse(TheThingHelper.hasTheThingOrigin(player));
    }

    @Test
    void infectionJoinsNoTeamWhenThereIsNoThingsTeam() {
        ServerPlayer player = assimilatingPlayer();
        player.m_6074_();
        assertTrue(player.m_6084_());
        assertNull(player.m_5647_());
    }
}
