/*
 * Marks other "thething:thething" origin holders and nearby entities flagged as assimilated for
 * each player holding that origin, by sending particle packets to that player alone. Once per
 * tick, onServerTick filters the server's players through hasTheThingOrigin. For each match whose
 * f_19797_ counter is a multiple of PARTICLE_GENERATION_TICKS, it calls enviarParticulas for every
 * matching player on the same level within range and for every assimilated living entity found
 * around it. isAssimilated reads the flag from the entity's serialized tag.
 */
package com.prinevex.Thething.events;

import com.prinevex.Thething.network.NetworkHandle;
import com.prinevex.Thething.network.TheThingParticlePacket;

import io.github.edwinmindcraft.origins.api.OriginsAPI;
import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TheThingParticleHandler {

    /**
     * Origin id that hasTheThingOrigin wraps into a registry key on each call and compares against
     * the origin stored on the "origins:origin" layer.
     */
    private static final ResourceLocation THE_THING_ORIGIN = new ResourceLocation("thething", "thething");
    /**
     * Divisor for each player's f_19797_ counter: with 5, markers go out only when it reads 0, 5,
     * 10 and so on, so each player gets at most one batch every five ticks.
     */
    private static final int PARTICLE_GENERATION_TICKS = 5;
    /**
     * Added to the target's vertical coordinate so the marker floats above it; a target at y=64
     * yields a packet with y=66.5.
     */
    private static final double PARTICLE_HEIGHT = 2.5;
    /**
     * Used twice: as the distance limit between origin holders, and to widen the player's box in
     * the entity search, so the second reach is a box rather than a sphere.
     */
    private static final int DETECTION_RANGE = 64;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases; returning on anything but END keeps
        // this to one pass per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Obtener la lista de jugadores en el servidor
        List<ServerPlayer> players = event.getServer().m_6846_().m_11314_();

        // Filtrar jugadores con el origen "The Thing"
        List<ServerPlayer> theThings = players.stream()
                .filter(TheThingParticleHandler::hasTheThingOrigin)
                .toList();

        // Generar partículas para cada "The Thing"
        for (ServerPlayer theThing : theThings) {
            // The counter is per player, so different origin holders can be marked on different
            // ticks.
            if (theThing.f_19797_ % PARTICLE_GENERATION_TICKS != 0) continue;

            // Detectar otros "The Things" cercanos
            for (ServerPlayer otherTheThing : theThings) {
                // theThings includes theThing itself, so at distance 0 on the same level each
                // holder also receives a marker above its own head.
                double distance = theThing.m_20270_(otherTheThing);
                // The levels are compared by reference, so players in another dimension are
                // skipped even if their coordinates are within 64.
                if (theThing.m_9236_() == otherTheThing.m_9236_() && distance <= DETECTION_RANGE) {
                    enviarParticulas(theThing, otherTheThing);
                }
            }

            // Detectar entidades asimiladas cercanas
            List<Entity> nearbyEntities = theThing.m_9236_().m_6249_(
                    null,
                    theThing.m_20191_().m_82400_(DETECTION_RANGE),
                    entity -> entity instanceof LivingEntity && entity != theThing && isAssimilated(entity)
            );

            for (Entity entity : nearbyEntities) {
                // The predicate already requires LivingEntity; this pattern match supplies the
                // typed variable that enviarParticulas takes.
                if (entity instanceof LivingEntity livingEntity) {
                    enviarParticulas(theThing, livingEntity);
                }
            }
        }
    }

    /**
     * Builds one packet at the target's coordinates raised by PARTICLE_HEIGHT and sends it through
     * the PLAYER distributor, so only theThing's client receives it.
     */
    private static void enviarParticulas(ServerPlayer theThing, LivingEntity entity) {
        // Crear y enviar el paquete de partículas
        TheThingParticlePacket packet = new TheThingParticlePacket(
                entity.m_20185_(),
                entity.m_20186_() + PARTICLE_HEIGHT,
                entity.m_20189_()
        );

        NetworkHandle.INSTANCE.send(PacketDistributor.PLAYER.with(() -> theThing), packet);
    }

    /**
     * Serializes the whole entity into a new CompoundTag on every call and checks its
     * "IsAssimilated" key.
     */
    private static boolean isAssimilated(Entity entity) {
        // Serializar la entidad a NBT para leer la marca de asimilación
        CompoundTag tag = entity.m_20240_(new CompoundTag());
        return tag.m_128471_("IsAssimilated");
    }

    private static boolean hasTheThingOrigin(ServerPlayer player) {
        LazyOptional<IOriginContainer> optional = player.getCapability(OriginsAPI.ORIGIN_CONTAINER);

        // Players without the origin container capability count as not matching rather than
        // raising an error.
        if (!optional.isPresent()) return false;

        IOriginContainer container = optional.orElseThrow(IllegalStateException::new);
        ResourceKey<OriginLayer> layerKey = ResourceKey.m_135785_(OriginsDynamicRegistries.LAYERS_REGISTRY, new ResourceLocation("origins", "origin"));
        ResourceKey<Origin> expectedOriginKey = ResourceKey.m_135785_(OriginsDynamicRegistries.ORIGINS_REGISTRY, THE_THING_ORIGIN);
        // Only the "origins:origin" layer is read, so this origin chosen on any other layer does
        // not match. A missing layer entry gives null, and equals(null) is false.
        ResourceKey<Origin> playerOrigin = container.getOrigins().get(layerKey);

        return expectedOriginKey.equals(playerOrigin);
    }
}
