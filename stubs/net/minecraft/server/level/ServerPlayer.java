// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public boolean m_143403_(GameType gameType) {
        return f_8941_.change(gameType);
    }

    @Override
    public boolean isSpectator() {
        return f_8941_.m_9290_() == GameType.SPECTATOR;
    }
}
