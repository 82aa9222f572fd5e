/*
 * Registers the TransformCapability and ResurrectionCapability types and attaches a provider for
 * each to player entities when Forge gathers capabilities, under the keys thething:transform and
 * thething:resurrection. Other handlers then read these capabilities through the providers'
 * TRANSFORM and RESURRECTION tokens.
 */
package com.prinevex.Thething.events;

import com.prinevex.Thething.capabilities.ResurrectionCapability;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.capabilities.TransformCapability;
import com.prinevex.Thething.capabilities.TransformCapabilityProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEvents {

    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // Registra todas las capacidades personalizadas
        event.register(TransformCapability.class);
        event.register(ResurrectionCapability.class);
    }

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        // Non-player entities get neither provider from this handler, so only players carry them
        // from here.
        if (!(event.getObject() instanceof Player)) return;

        // 1. Capacidad de transformación
        if (!event.getObject().getCapability(TransformCapabilityProvider.TRANSFORM).isPresent()) {
            event.addCapability(new ResourceLocation("thething", "transform"), new TransformCapabilityProvider());
        }

        // 2. Capacidad de resurrección
        if (!event.getObject().getCapability(ResurrectionCapabilityProvider.RESURRECTION).isPresent()) {
            event.addCapability(new ResourceLocation("thething", "resurrection"), new ResurrectionCapabilityProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
    }
}
