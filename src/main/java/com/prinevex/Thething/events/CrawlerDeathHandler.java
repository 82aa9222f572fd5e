package com.prinevex.Thething.events;

import com.prinevex.Thething.capabilities.ResurrectionCapability;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.resurrection.ResurrectionData;
import com.prinevex.Thething.resurrection.ResurrectionManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CrawlerDeathHandler {

    /**
     * Detecta cuando un crawler muere y cancela su resurrección
     */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Solo en servidor
        if (event.getEntity().m_9236_().f_46443_) {
            // Client-side deaths are ignored so each resurrection is failed once, by the server.
            return;
        }

        // Safe to cast here because the client side returned above.
        ServerLevel level = (ServerLevel) event.getEntity().m_9236_();

        // Revisar todos los jugadores
        for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
            // Capability lookups are skipped for players lacking the resurrection capability.
            player.getCapability(ResurrectionCapabilityProvider.RESURRECTION).ifPresent(cap -> {
                ResurrectionData data = cap.getCurrentResurrection();

                // Si hay una resurrección activa y el crawler que murió es el que está asignado
                if (data != null && data.crawler != null &&
                        data.crawler.m_20148_().equals(event.getEntity().m_20148_())) {

                    // Fallar resurrección
                    ResurrectionManager.failResurrection(player);
                }
            });
        }
    }
}
