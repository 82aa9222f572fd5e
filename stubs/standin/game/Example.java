// The start: a short example doing the host's part. It starts the stand-in with the mod, logs a player in, gives it
// the origin thething:thething, presses G and ticks until transformed, presses R, kills the player and ticks through
// the resurrection, printing each message the player is shown.
package standin.game;

import com.prinevex.Thething.powers.Poder;

import io.github.edwinmindcraft.origins.common.OriginsCommon;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.ModLoader;

import org.lwjgl.glfw.GLFW;

public class Example {
    private static int shown;

    public static void main(String[] args) {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.m_6846_().login("Steve");
        OriginsCommon.setOrigin(player, "origins:origin", "thething:thething");

        Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_G);
        do {
            server.tick();
            print(player);
        } while (!Poder.isPlayerTransformed(player));

        Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_R);
        server.tick();
        print(player);

        player.m_6074_();
        print(player);
        while (player.f_8941_.m_9290_() == GameType.SPECTATOR) {
            server.tick();
            print(player);
        }
    }

    private static void print(Player player) {
        for (; shown < player.messages.size(); shown++) {
            Player.Message message = player.messages.get(shown);
            System.out.println((message.actionBar() ? "[action bar] " : "[chat] ") + message.text());
        }
    }
}
