/*
 * Covers two behaviours. First, entities of listed fromanotherworld types join the things team
 * when added, matched by full registry name, so a minecraft:crawler does not. Second, thing
 * players are sent TheThingParticlePacket markers for themselves, for other thing players and for
 * assimilated mobs in range; these first arrive on the fifth tick. The markers are thing_gore
 * particles placed above the marked entity.
 */
package com.prinevex.Thething;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.prinevex.Thething.network.NetworkHandle;
import com.prinevex.Thething.network.TheThingParticlePacket;

import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ThingsTeamTest extends GameTest {

    @Test
    void listedCreaturesJoinTheThingsTeam() {
        Thing crawler = spawn("crawler", 0, 0, 0);
        Thing beast = spawn("beast", 0, 0, 0);
        EntityType<Mob> sameNameElsewhere = new EntityType<>(Mob::new);
        // This type has the same path, crawler, as the fromanotherworld one, but a different
        // namespace. It must stay teamless.
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "crawler"), sameNameElsewhere);
        Mob other = sameNameElsewhere.m_20615_(server.overworld());
        server.overworld().m_7967_(other);

        // The team's member list holds each entity's m_6302_ value, in the order the entities were
        // spawned.
        assertEquals(List.of(crawler.m_6302_(), beast.m_6302_()),
                List.copyOf(server.overworld().m_6188_().m_83489_("things").getPlayers()));
        assertNull(other.m_5647_());
    }

    @Test
    void thingsSeeMarkersOverThingsAndAssimilatedCreaturesNearThem() {
        ServerPlayer thing = login("Thing", true);
        ServerPlayer near = login("Near", true);
        ServerPlayer far = login("Far", true);
        near.m_6034_(30, 0, 0);
        far.m_6034_(200, 0, 0);
        Mob assimilated = new Mob(null, server.overworld());
        assimilated.assimilated = true;
        assimilated.m_6034_(5, 0, 0);
        server.overworld().m_7967_(assimilated);
        Mob plain = new Mob(null, server.overworld());
        server.overworld().m_7967_(plain);

        tick(4);
        // Nothing is sent during the first four ticks. The markers appear on the fifth.
        assertTrue(NetworkHandle.INSTANCE.sent.isEmpty());
        tick(1);

        Map<String, Long> markers = NetworkHandle.INSTANCE.sent.stream()
                .filter(delivery -> delivery.message() instanceof TheThingParticlePacket)
                .collect(Collectors.groupingBy(delivery -> delivery.to().m_6302_(), Collectors.counting()));
        // Thing, at the origin, gets markers for itself, for Near at 30 and for the assimilated
        // mob at 5. Near gets the same three. Far, 170 or more from the others, gets only its own.
        // The plain mob is never marked.
        assertEquals(Map.of("Thing", 3L, "Near", 3L, "Far", 1L), markers);
        List<Level.Particle> shown = server.overworld().addedParticles;
        assertEquals(3, shown.size());
        assertTrue(shown.stream().allMatch(particle -> particle.type() == ForgeRegistries.PARTICLE_TYPES.getValue(
                new ResourceLocation("fromanotherworld", "thing_gore"))));
        // The assimilated mob at (5, 0, 0) is marked at height 2.5, above its position.
        assertTrue(shown.stream().anyMatch(particle -> particle.x() == 5 && particle.y() == 2.5 && particle.z() == 0));
    }
}
