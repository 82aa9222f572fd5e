/*
 * Mod entry point. Its constructor hooks common setup onto the mod event bus and registers the
 * COMMON config spec under the file name thething-common.toml. Setup then registers networking
 * through NetworkHandle. The nested ForgeEvents class listens on the Forge game bus instead.
 */
package com.prinevex.Thething;

import com.prinevex.Thething.config.TheThingConfig;
import com.prinevex.Thething.network.NetworkHandle;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Main class of TheThing mod.
 */
@Mod("thething")
public class TheThing {
    public static final String MODID = "thething";
    
    public TheThing() {
        // Register setup listener
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // RegisterCapabilitiesEvent is posted on the mod bus, not on the game bus that events.ForgeEvents listens on
        FMLJavaModLoadingContext.get().getModEventBus().addListener(com.prinevex.Thething.events.ForgeEvents::onRegisterCapabilities);
        
        // Register config
        ModLoadingContext.get().registerConfig(
            net.minecraftforge.fml.config.ModConfig.Type.COMMON,
            TheThingConfig.COMMON_SPEC,
            "thething-common.toml"
        );
    }

@SuppressWarnings("removal")
private void setup(final net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent evt) {
    // enqueueWork defers registration to the main thread after the parallel setup work. Any
    // exception is printed and swallowed, so mod loading carries on even if registration throws.
    evt.enqueueWork(() -> {
        try {
            NetworkHandle.register(evt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    });
}

    
    /**
     * Handler of Forge bus events
     */
    @Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        
        @SubscribeEvent
        public static void onServerStarting(ServerStartingEvent event) {
            // Server started
        }
        
        
        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            // Player logged in
        }
    }
}
