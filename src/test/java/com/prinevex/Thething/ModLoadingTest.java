/*
 * Checks what ModLoader.load registers: the COMMON config thething-common.toml, the
 * thething:network channel, exactly five message types, both capabilities and both key mappings.
 * It also checks that a config file on disk can switch infection off. Finally, it checks that a
 * CameraPacket sent to a player moves the client camera to the entity with that id.
 */
package com.prinevex.Thething;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.capabilities.TransformCapabilityProvider;
import com.prinevex.Thething.client.KeyInputHandler;
import com.prinevex.Thething.config.TheThingConfig;
import com.prinevex.Thething.network.ApplyChestSpitterEffectPacket;
import com.prinevex.Thething.network.CameraPacket;
import com.prinevex.Thething.network.NetworkHandle;
import com.prinevex.Thething.network.SpawnChestSpitterPacket;
import com.prinevex.Thething.network.TheThingParticlePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest extends GameTest {

    @Test
    void loadingRegistersTheConfigTheChannelTheCapabilitiesAndTheKeys() {
        assertTrue(ModLoadingContext.get().configs.contains(
                new ModConfig(ModConfig.Type.COMMON, TheThingConfig.COMMON_SPEC, "thething-common.toml")));
        assertSame(NetworkHandle.INSTANCE, NetworkRegistry.getChannel(new ResourceLocation("thething", "network")));
        // Set equality means that adding or removing a message type in NetworkHandle fails this
        // test.
        assertEquals(Set.of(NetworkHandle.ToggleTransformMessage.class, SpawnChestSpitterPacket.class, CameraPacket.class,
                ApplyChestSpitterEffectPacket.class, TheThingParticlePacket.class), NetworkHandle.INSTANCE.getMessageTypes());
        assertTrue(TransformCapabilityProvider.TRANSFORM.isRegistered() && ResurrectionCapabilityProvider.RESURRECTION.isRegistered());
        assertTrue(client.keyMappings.containsAll(Set.of(KeyInputHandler.TOGGLE_TRANSFORM_KEY, KeyInputHandler.USE_CHEST_SPITTER_KEY)));
    }

    @Test
    void theConfigFileTurnsInfectionOff(@TempDir Path folder) throws Exception {
        // The key must sit under the [infection] section for loadConfigs to match it to the spec's
        // value.
        Files.writeString(folder.resolve("thething-common.toml"), "[infection]\ninfect_on_slow_assimilation_death = false\n");
        try {
            // The default true is asserted first, so the later false can only come from the file.
            assertTrue(TheThingConfig.COMMON.INFECT_ON_SLOW_ASSIMILATION_DEATH.get());
            ModLoader.loadConfigs(folder);
            assertFalse(TheThingConfig.COMMON.INFECT_ON_SLOW_ASSIMILATION_DEATH.get());
        } finally {
            // Restored because the config is static and later tests expect true.
            TheThingConfig.COMMON.INFECT_ON_SLOW_ASSIMILATION_DEATH.set(true);
        }
    }

    @Test
    void aCameraPacketPutsTheClientCameraOnThatEntity() {
        ServerPlayer player = login("Steve", false);
        Mob mob = new Mob(null, server.overworld());
        server.overworld().m_7967_(mob);
        // The packet carries only the mob's m_19879_ value. assertSame then requires the client to
        // resolve it to that very Mob object.
        NetworkHandle.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new CameraPacket(mob.m_19879_()));
        assertSame(mob, client.getCameraEntity());
    }
}
