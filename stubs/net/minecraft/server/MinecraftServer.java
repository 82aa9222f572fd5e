// Stand-in for Minecraft's integrated server: one level, a player list, and the tick that runs the world.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);

    /** Starts a new world; the client joins it. */
    public MinecraftServer() {
        Minecraft.m_91087_().join(level);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public ServerLevel overworld() {
        return level;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** One game tick: the server's, then the client's. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
