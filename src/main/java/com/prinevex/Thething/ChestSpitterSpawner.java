/*
 * Spawns a ChestSpitter from the fromanotherworld mod at a server player's coordinates, with that
 * player as its host. spawnAtPlayer looks the entity type up in the Forge registry, builds the
 * entity and places it. It links the host and only then adds the entity to the level, so the host
 * is already set when the entity joins the world.
 */
package com.prinevex.Thething;

import mod.acats.fromanotherworld.entity.thing.revealed.ChestSpitter;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Spawns a ChestSpitter at a player's position.
 */
public class ChestSpitterSpawner {
    /**
     * Spawn ChestSpitter at the player's location, with the player as its host
     */
    public static void spawnAtPlayer(ServerPlayer player) {
        // The cast needs a server-side player; if the player's level is not a ServerLevel, the
        // cast throws.
        ServerLevel level = (ServerLevel) player.m_9236_();
        if (level.m_5776_()) return;
        
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(
            new ResourceLocation("fromanotherworld", "chest_spitter")
        );
        
        // If the type does not resolve, the call ends quietly and nothing is spawned.
        if (entityType == null) return;
        
        // Create entity
        ChestSpitter chestSpitter = (ChestSpitter) entityType.m_20615_(level);
        // The cast assumes the registered type builds ChestSpitter instances. If creation yields
        // nothing, the call stops here.
        if (chestSpitter == null) return;
        
        // Set position
        chestSpitter.m_6034_(
            player.m_20185_(),
            player.m_20186_(), 
            player.m_20189_()
        );
        
        // Attach the spitter to the player
        chestSpitter.host = player;
        
        // Add to world
        level.m_7967_(chestSpitter);
    }
}
