// Stand-in for Minecraft's Level: its entities (joining through Forge's EntityJoinLevelEvent), entity queries,
// a scoreboard, and the particles it was asked to show.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public record Particle(ParticleOptions type, double x, double y, double z) {
    }

    public final boolean f_46443_;
    /** Particles sent to clients (sendParticles) and added on this side (addParticle). */
    public final List<Particle> sentParticles = new ArrayList<>(), addedParticles = new ArrayList<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public Scoreboard m_6188_() {
        return scoreboard;
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity))) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public Entity m_6815_(int id) {
        for (Entity entity : entities) if (entity.m_19879_() == id) return entity;
        return null;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    /** The nearest living player that is no spectator, closer than maxDistance. */
    public Player m_45930_(Entity from, double maxDistance) {
        Player nearest = null;
        // A negative maxDistance is squared into a positive limit here; in the game a negative
        // distance means no limit.
        double best = maxDistance * maxDistance;
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.isSpectator() && player.m_6084_() && from.m_20280_(player) < best) {
                best = from.m_20280_(player);
                nearest = player;
            }
        }
        return nearest;
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        addedParticles.add(new Particle(type, x, y, z));
    }
}
