/*
 * Advances each player's active resurrection once per server tick, in the END phase: it calls tick
 * on the stored ResurrectionData, shows a countdown message whenever remainingTicks is a multiple
 * of 20, and calls ResurrectionManager.completeResurrection once isComplete reports true.
 */
package com.prinevex.Thething.events;

import com.prinevex.Thething.capabilities.ResurrectionCapability;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.resurrection.ResurrectionData;
import com.prinevex.Thething.resurrection.ResurrectionManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ResurrectionTickHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Solo al final del tick
        if (event.phase != TickEvent.Phase.END) return;

        // Solo en servidor
        if (event.player.m_9236_().f_46443_) return;

        ServerPlayer player = (ServerPlayer) event.player;

        player.getCapability(ResurrectionCapabilityProvider.RESURRECTION).ifPresent(cap -> {
            ResurrectionData data = cap.getCurrentResurrection();

            // Only data with isActive set is advanced; a null or inactive record leaves the player
            // untouched.
            if (data != null && data.isActive) {
                // Tick de resurrección
                data.tick();

                // Cada segundo, enviar mensaje de progreso
                if (data.remainingTicks % 20 == 0) {
                    // The check reads remainingTicks after tick has run, so the message goes out
                    // on the ticks where the new value is 0, 20, 40 and so on.
                    int seconds = data.getSecondsRemaining();
                    player.m_5661_(
                            Component.m_237113_("§4Regenerating body in: §e" + seconds + "s"),
                            true
                    );
                }

                // Verificar si terminó
                if (data.isComplete()) {
                    ResurrectionManager.completeResurrection(player);
                }
            }
        });
    }
}
