/*
 * Checks that both per-player capabilities survive two paths. The first is writing a player into a
 * CompoundTag with m_20240_ and loading that tag into a fresh ServerPlayer. The second is the
 * server's respawn. The helpers throw IllegalStateException when a capability is absent, so a
 * missing attachment fails the test instead of reading as a default.
 */
package com.prinevex.Thething;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinevex.Thething.capabilities.ResurrectionCapability;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.capabilities.TransformCapability;
import com.prinevex.Thething.capabilities.TransformCapabilityProvider;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;

class CapabilityTest extends GameTest {

    private static TransformCapability transform(ServerPlayer player) {
        return player.getCapability(TransformCapabilityProvider.TRANSFORM).orElseThrow(IllegalStateException::new);
    }

    private static ResurrectionCapability resurrection(ServerPlayer player) {
        return player.getCapability(ResurrectionCapabilityProvider.RESURRECTION).orElseThrow(IllegalStateException::new);
    }

    @Test
    void playersKeepBothCapabilitiesThroughSaveAndLoad() {
        // A plain Mob must not carry the transform capability, so attachment has to be limited to
        // players.
        assertFalse(new Mob(null, server.overworld()).getCapability(TransformCapabilityProvider.TRANSFORM).isPresent());
        ServerPlayer player = login("Steve", false);
        transform(player).setTransformed(true);
        transform(player).setImmobilityTicksRemaining(7);
        resurrection(player).setRevived(1);

        ServerPlayer loaded = new ServerPlayer(server.overworld(), "Steve");
        // The old player is written into a new tag and read back by load. The flag, the count 7
        // and the revive value must all round-trip through the providers' serializeNBT and
        // deserializeNBT.
        loaded.load(player.m_20240_(new CompoundTag()));

        assertTrue(transform(loaded).isTransformed());
        assertEquals(7, transform(loaded).getImmobilityTicksRemaining());
        // A revive value of 1, once loaded, must make isResurrecting true.
        assertTrue(resurrection(loaded).isResurrecting());
    }

    @Test
    void respawnCopiesTheStateToTheNewPlayer() {
        ServerPlayer player = login("Steve", false);
        transform(player).setTransformed(true);
        resurrection(player).setRevived(1);
        player.m_6074_();
        assertFalse(player.m_6084_());

        // respawn starts from an old player whose m_6084_ is false. The transformed flag and
        // getRevived of 1 must both be carried to the new ServerPlayer.
        ServerPlayer respawned = server.m_6846_().respawn(player);

        assertTrue(transform(respawned).isTransformed());
        assertEquals(1, resurrection(respawned).getRevived());
    }
}
