package com.prinevex.Thething.events;

import com.prinevex.Thething.powers.Poder;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GlobalTickHandler {

    @SubscribeEvent
    public static void onServerPlayerTick(TickEvent.PlayerTickEvent event) {
        // Solo procesar en servidor y al final del tick
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
            return;
        }

        // Empty branch; the every-100-ticks check has no effect.
        if (event.player.f_19797_ % 100 == 0) {
        }

        // Procesar todos los poderes activos usando Poder
        Poder.onPlayerTick(event.player);
    }
}
