package com.prinevex.Thething.events;

import com.prinevex.Thething.capabilities.ResurrectionCapability;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Maneja el caso donde el jugador se desconecta durante el proceso de resurrección
 */
@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ResurrectionLoginHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Verificar si estaba en proceso de resurrección
        player.getCapability(ResurrectionCapabilityProvider.RESURRECTION).ifPresent(cap -> {
            if (cap.isResurrecting()) {
                // Se desconectó durante resurrección -> Matarlo definitivamente
                player.m_5661_(Component.m_237113_("§4 You left the game while in crab form "), false);

                // Matar al jugador
                player.m_6074_();

                // Limpiar datos
                cap.clearResurrection();
                // Clearing after the kill means the new death sees no active resurrection and is
                // not intercepted as a resurrection death.
                cap.setRevived(0);
            }
        });
    }
}
