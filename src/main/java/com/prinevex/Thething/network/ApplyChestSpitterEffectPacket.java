package com.prinevex.Thething.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Paquete cliente -> servidor que aplica los efectos del Chest Spitter al jugador que lo envía.
 */
public class ApplyChestSpitterEffectPacket {
    private static final Logger LOGGER = LoggerFactory.getLogger("TheThing");

    public ApplyChestSpitterEffectPacket() {
        // Sin datos necesarios
    }

    public static void encode(ApplyChestSpitterEffectPacket msg, FriendlyByteBuf buf) {
        // Sin datos que codificar
    }

    public static ApplyChestSpitterEffectPacket decode(FriendlyByteBuf buf) {
        return new ApplyChestSpitterEffectPacket();
    }

    public static boolean handle(ApplyChestSpitterEffectPacket msg, java.util.function.Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Lado servidor: obtener jugador y aplicar efectos directamente
            ServerPlayer player = context.getSender();
            if (player != null) {
                // El resultado de aplicar el efecto interior decide si se muestra el icono del exterior
                player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.f_19597_, 240, 1, false, false, 
                    player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                        net.minecraft.world.effect.MobEffects.f_19603_, 240, 128, false, false
                    ))
                )); // Lentitud 2 (240, 1), salto 129 (240, 128)
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
