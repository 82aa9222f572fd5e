/*
 * Creates the mod's single SimpleChannel and registers five message types on it, each with an
 * encoder, a decoder and a handler. The nested ToggleTransformMessage is an empty message whose
 * handler calls Poder.toggleTransform for the player who sent it. register must run before
 * anything sends through INSTANCE, since INSTANCE stays null until then.
 */
package com.prinevex.Thething.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Manejador de red para el mod.
 * Registra canales y paquetes.
 */
public class NetworkHandle {
    /**
     * Null until register runs.
     */
    public static SimpleChannel INSTANCE;
    /**
     * This string is what the channel reports for itself, and the client and server acceptance
     * checks compare the remote version with it through equals, so a peer reporting any other
     * string is rejected.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Incremented after each registration, which gives discriminators 0 to 4 in call order;
     * reordering or inserting registrations shifts the ids, so both sides need the same
     * registration order.
     */
    private static int packetId = 0;

    public static void register(FMLCommonSetupEvent event) {
        INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("thething", "network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
        );

        // Paquete para activar/desactivar transformación
        INSTANCE.registerMessage(
            packetId++,
            ToggleTransformMessage.class,
            ToggleTransformMessage::encode,
            ToggleTransformMessage::decode,
            ToggleTransformMessage::handle
        );

        // Paquete para spawnear Chest Spitter
        INSTANCE.registerMessage(
            packetId++,
            com.prinevex.Thething.network.SpawnChestSpitterPacket.class,
            com.prinevex.Thething.network.SpawnChestSpitterPacket::toBytes,
            com.prinevex.Thething.network.SpawnChestSpitterPacket::new,
            com.prinevex.Thething.network.SpawnChestSpitterPacket::handle
        );

        // Paquete para forzar cámara a Crawler
        INSTANCE.registerMessage(
            packetId++,
            com.prinevex.Thething.network.CameraPacket.class,
            com.prinevex.Thething.network.CameraPacket::toBytes,
            com.prinevex.Thething.network.CameraPacket::fromBytes,
            com.prinevex.Thething.network.CameraPacket::handle
        );

        // Paquete para aplicar efectos del Chest Spitter (del cliente al servidor)
        INSTANCE.registerMessage(
            packetId++,
            com.prinevex.Thething.network.ApplyChestSpitterEffectPacket.class,
            com.prinevex.Thething.network.ApplyChestSpitterEffectPacket::encode,
            com.prinevex.Thething.network.ApplyChestSpitterEffectPacket::decode,
            com.prinevex.Thething.network.ApplyChestSpitterEffectPacket::handle
        );

        // Paquete para sincronizar partículas de The Thing
        INSTANCE.registerMessage(
            packetId++,
            com.prinevex.Thething.network.TheThingParticlePacket.class,
            com.prinevex.Thething.network.TheThingParticlePacket::toBytes,
            com.prinevex.Thething.network.TheThingParticlePacket::new,
            com.prinevex.Thething.network.TheThingParticlePacket::handle
        );
    }

    /**
     * Paquete para toggle de transformación.
     * Client -> Server
     */
    public static class ToggleTransformMessage {
        public static void encode(ToggleTransformMessage msg, FriendlyByteBuf buf) {
            // No hay datos adicionales
        }

        /**
         * Returns a new instance because encode writes nothing, so the message carries no state
         * and the buffer is left unread.
         */
        public static ToggleTransformMessage decode(FriendlyByteBuf buf) {
            return new ToggleTransformMessage();
        }

        /**
         * Calls toggleTransform for the sender on the main thread; a null sender, as when the
         * message is received client-side, is skipped.
         */
        public static void handle(ToggleTransformMessage msg, java.util.function.Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    com.prinevex.Thething.powers.Poder.toggleTransform(player);
                }
            });
            // Marked handled right away, before the queued work has run.
            context.setPacketHandled(true);
        }
    }
}
