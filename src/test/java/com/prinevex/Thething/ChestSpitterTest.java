/*
 * Drives the R key through the client and checks the server's response. For a player without the
 * thing origin, nothing is sent. For one with it, a single press sends an
 * ApplyChestSpitterEffectPacket and then a SpawnChestSpitterPacket, in that order. A second press
 * inside the cooldown gets a wait message and spawns no new spitter.
 */
package com.prinevex.Thething;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.prinevex.Thething.network.ApplyChestSpitterEffectPacket;
import com.prinevex.Thething.network.NetworkHandle;
import com.prinevex.Thething.network.SpawnChestSpitterPacket;

import mod.acats.fromanotherworld.entity.thing.revealed.ChestSpitter;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ChestSpitterTest extends GameTest {

    @Test
    void rSpitsAChestSpitterForAThingOnceIn15Seconds() {
        login("Steve", false);
        client.pressKey(GLFW.GLFW_KEY_R);
        tick(1);
        // A player without the origin produces no packet at all.
        assertTrue(NetworkHandle.INSTANCE.sent.isEmpty());

        // Resets the server and the sent list so the second half starts empty.
        startWorld();
        ServerPlayer player = login("Thing", true);
        player.m_6034_(3, 64, -2);
        client.pressKey(GLFW.GLFW_KEY_R);
        tick(1);

        assertEquals(List.of(ApplyChestSpitterEffectPacket.class, SpawnChestSpitterPacket.class),
                NetworkHandle.INSTANCE.sent.stream().map(delivery -> delivery.message().getClass()).toList());
        assertEquals(1, player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(128, player.m_21124_(MobEffects.f_19603_).m_19564_());
        ChestSpitter spitter = entities(ChestSpitter.class).get(0);
        assertEquals(player, spitter.host);
        // The squared distance between player and spitter must be within 1 of zero.
        assertEquals(player.m_20182_().distanceToSqr(spitter.m_20182_()), 0, 1);
        assertEquals("things", spitter.m_5647_().m_5758_());

        client.pressKey(GLFW.GLFW_KEY_R);
        tick(1);
        // After one tick, either 14 or 15 seconds is accepted as the remaining wait.
        assertTrue(lastMessage(player).matches("§4 Wait 1[45] seconds"), lastMessage(player));
        assertEquals(1, entities(ChestSpitter.class).size());
    }
}
