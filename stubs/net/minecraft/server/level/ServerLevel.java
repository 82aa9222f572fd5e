// Stand-in for Minecraft's ServerLevel: the integrated server's one level; each tick every living entity ticks,
// a player between Forge's PlayerTickEvent START and END.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Ticks entities from a copied list, so entities added during a tick wait until the next one.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /**
     * Only records the particle and returns 1, where Minecraft returns how many players it
     * reached.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new Particle(type, x, y, z));
        return 1;
    }

    public void tick() {
        for (Entity entity : List.copyOf(getAllEntities())) {
            if (!entity.m_6084_()) continue;
            if (entity instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            } else {
                entity.tick();
            }
        }
    }
}
