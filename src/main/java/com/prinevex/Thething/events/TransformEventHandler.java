/*
 * Applies the "fromanotherworld:slow_assimilation" effect to an entity hurt by a player whose
 * TransformCapability reports transformed. onLivingHurt returns early at each missing piece: no
 * m_7639_ entity, an attacker that is not a player, no capability, not transformed, or the effect
 * not registered. Otherwise it adds a 120-tick instance at amplifier 1.
 */
package com.prinevex.Thething.events;

import com.prinevex.Thething.capabilities.TransformCapability;
import com.prinevex.Thething.capabilities.TransformCapabilityProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TransformEventHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger("TheThing");
    /**
     * Looked up in the Forge effect registry on every qualifying hit. When no effect is registered
     * under this id, the lookup yields null and the hurt entity gets nothing.
     */
    private static final ResourceLocation EFFECT_SLOW_ASSIMILATION = new ResourceLocation("fromanotherworld", "slow_assimilation");

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Damage sources without an m_7639_ entity end here, before the player check.
        if (event.getSource().m_7639_() == null) return;

        // Verificar si el atacante es un jugador
        if (event.getSource().m_7639_() instanceof Player player) {
            LazyOptional<TransformCapability> capability = player.getCapability(TransformCapabilityProvider.TRANSFORM);
            if (!capability.isPresent()) {
                return;
            }

            // isPresent was checked just above, yet orElse(null) is still followed by a null test
            // before the capability is used.
            TransformCapability cap = capability.orElse(null);

            if (cap == null) {
                return;
            }

            // Untransformed players cause no extra effect.
            if (!cap.isTransformed()) {
                return;
            }

            // Obtener el efecto slow_assimilation
            MobEffect slowAssimilationEffect = ForgeRegistries.MOB_EFFECTS.getValue(EFFECT_SLOW_ASSIMILATION);
            if (slowAssimilationEffect != null) {
                // Aplicar el efecto al mob con duración de 6 segundos (120 ticks) y amplificador 1
                event.getEntity().m_7292_(new MobEffectInstance(slowAssimilationEffect, 120, 1, true, true));
            }
        }
    }
}
