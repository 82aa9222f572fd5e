// Stand-in for Forge's SimpleChannel: a message is encoded into a FriendlyByteBuf, decoded and handled on the other
// side: on the server with the local client's player as sender, or on the client when sent to the local player.
// Every message sent is kept in `sent`, with the player it went to (null: the server).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Registration<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public record Delivery(ServerPlayer to, Object message) {
    }

    private final Map<Class<?>, Registration<?>> messages = new LinkedHashMap<>();
    public final List<Delivery> sent = new ArrayList<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Registration<>(encoder, decoder, handler));
    }

    public Set<Class<?>> getMessageTypes() {
        return messages.keySet();
    }

    public <M> void sendToServer(M message) {
        sent.add(new Delivery(null, message));
        deliver(message, new NetworkEvent.Context(Minecraft.m_91087_().f_91074_));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        sent.add(new Delivery(target.player(), message));
        if (target.player() == Minecraft.m_91087_().f_91074_) deliver(message, new NetworkEvent.Context(null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Registration<M> registration = (Registration<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registration.encoder.accept(message, buf);
        registration.handler.accept(registration.decoder.apply(buf), () -> context);
    }
}
