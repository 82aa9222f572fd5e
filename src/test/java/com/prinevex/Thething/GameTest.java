/*
 * Base for every test here. Before each test it reloads the mod, starts a new MinecraftServer and
 * empties NetworkHandle's record of sent messages, so packets from one test never reach the next.
 * Subclasses then log players in, step the server with tick, and spawn fromanotherworld entities
 * by registry path. They can also list overworld entities by class, fetch the slow_assimilation
 * effect and read a player's newest message.
 */
package com.prinevex.Thething;

import java.util.List;

import com.prinevex.Thething.network.NetworkHandle;

import io.github.edwinmindcraft.origins.common.OriginsCommon;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;

/** A new world with the mod loaded, for each test. */
abstract class GameTest {
    protected final Minecraft client = Minecraft.m_91087_();
    protected MinecraftServer server;

    /**
     * Tests may also call this directly to reset in the middle of a test, as ChestSpitterTest
     * does.
     */
    @BeforeEach
    void startWorld() {
        ModLoader.load();
        server = new MinecraftServer();
        NetworkHandle.INSTANCE.sent.clear();
    }

    protected ServerPlayer login(String name, boolean thing) {
        ServerPlayer player = server.m_6846_().login(name);
        // The origin goes on the origins:origin layer. TransformTest shows that the same origin on
        // another layer does not make a thing.
        if (thing) OriginsCommon.setOrigin(player, "origins:origin", "thething:thething");
        return player;
    }

    protected void tick(int times) {
        for (int i = 0; i < times; i++) server.tick();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Entity> T spawn(String path, double x, double y, double z) {
        Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("fromanotherworld", path)).m_20615_(server.overworld());
        entity.m_6034_(x, y, z);
        server.overworld().m_7967_(entity);
        // Unchecked cast: the caller's T must match the spawned type, or a ClassCastException
        // appears where the result is assigned.
        return (T) entity;
    }

    protected <T> List<T> entities(Class<T> type) {
        // Only the overworld is searched. The list keeps the world's order, which tests use
        // through get(0).
        return server.overworld().getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    protected static MobEffect slowAssimilation() {
        return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("fromanotherworld", "slow_assimilation"));
    }

    protected static String lastMessage(Player player) {
        // Assumes at least one message has been recorded.
        return player.messages.get(player.messages.size() - 1).text();
    }
}
