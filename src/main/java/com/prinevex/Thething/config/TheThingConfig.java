/*
 * Defines the mod's common config: a static initializer builds one ForgeConfigSpec holding a
 * single boolean, infection.infect_on_slow_assimilation_death, defaulting to true, and exposes
 * both the spec and the Common holder whose value is read at runtime.
 */
package com.prinevex.Thething.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheThingConfig {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // Common must be constructed before build() so that its define call is recorded in the
        // builder the spec is built from.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }



    // Registra un listener vacío para la carga de la configuración
    public static void register() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener((ModConfigEvent.Loading event) -> {
        });
    }

    public static class Common {
        public final ForgeConfigSpec.BooleanValue INFECT_ON_SLOW_ASSIMILATION_DEATH;

        public Common(ForgeConfigSpec.Builder builder) {
            // push and the matching pop place the key inside an infection section.
            builder.push("infection");
            INFECT_ON_SLOW_ASSIMILATION_DEATH = builder
                    .comment("If true, prevents player death and infects them with The Thing origin when they die while having Slow Assimilation.")
                    .define("infect_on_slow_assimilation_death", true);
            builder.pop();
        }
    }
}
