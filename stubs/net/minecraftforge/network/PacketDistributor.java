// Stand-in for Forge's PacketDistributor: PLAYER aims a message at one server player.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public record PacketTarget(ServerPlayer player) {
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget((ServerPlayer) target.get());
    }
}
