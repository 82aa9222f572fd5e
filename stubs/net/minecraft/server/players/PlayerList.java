// Stand-in for Minecraft's PlayerList: the players on the server; login (a new player loaded from what was saved
// at logout), logout and respawn after a death (a new player, Forge's PlayerEvent.Clone posted).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();
    /** Packets sent to every player. */
    public final List<Packet<?>> broadcasts = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public void m_11268_(Packet<?> packet) {
        broadcasts.add(packet);
    }

    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        if (saved.containsKey(name)) player.load(saved.get(name));
        join(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        saved.put(player.m_6302_(), player.m_20240_(new CompoundTag()));
        players.remove(player);
        player.m_146870_();
    }

    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(server.overworld(), dead.m_6302_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
        players.remove(dead);
        dead.m_146870_();
        join(player);
        return player;
    }

    /** The first player to join, and whoever joins again under its name, is the local client's player. */
    private void join(ServerPlayer player) {
        players.add(player);
        server.overworld().m_7967_(player);
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91074_.m_6302_().equals(player.m_6302_())) {
            client.f_91074_ = player;
            client.m_91118_(player);
        }
    }
}
