package com.prinevex.Thething.powers;

import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.capabilities.TransformCapability;
import com.prinevex.Thething.capabilities.TransformCapabilityProvider;

import java.util.Random;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gestiona la mecánica de transformación (Toggle Mode) del poder de The Thing.
 * Implementa una transición de inmovilidad forzada antes de cambiar entre modos.
 * 
 * - Jugador enciende modo -> inmovilidad forzada -> cabeza personalizada + efectos permanentes
 * - Jugador apaga modo -> animación de destransformación (100 ticks) -> se quitan cabeza y efectos
 */
public class Poder {
    private static final Logger LOGGER = LoggerFactory.getLogger("TheThing");
    private static final Random RANDOM = new Random();
    private static final int IMMOBILITY_TICKS = 200; // 10 segundos (200 ticks)
    private static final net.minecraft.resources.ResourceLocation PARTICLE_THING_GORE = 
            new net.minecraft.resources.ResourceLocation("fromanotherworld", "thing_gore");
    private static final net.minecraft.resources.ResourceLocation EFFECT_SLOW_ASSIMILATION = 
            new net.minecraft.resources.ResourceLocation("fromanotherworld", "slow_assimilation");

    /**
     * Activa/desactiva el modo Thing.
     */
    public static void toggleTransform(Player player) {
        if (player == null) return;
        if (player.m_9236_().m_5776_()) return; // Solo en servidor

        // No permitir toggle de transformación mientras el jugador está resucitando
        boolean isResurrecting = player.getCapability(com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider.RESURRECTION)
                .map(cap -> cap.isResurrecting())
                .orElse(false);
        
        if (isResurrecting) {
            player.m_5661_(Component.m_237113_("\u00a74You cant change modes on a incomplete form"), true);
            return;
        }

        var capOpt = player.getCapability(TransformCapabilityProvider.TRANSFORM);
        if (!capOpt.isPresent()) {
            return;
        }

        TransformCapability cap = capOpt.orElse(null);
        if (cap == null) return; // Protección contra capability null

        // Si ya está en proceso de transformación, no hacer nada
        if (cap.isImmobilized()) {
            player.m_5661_(Component.m_237113_("\u00a74Transforming...]"), true);
            return;
        }
        if (cap.isTransformed()) {
            // Apagar modo Thing -> animación de destransformación
            removeTransformMode(player, cap);
        } else {
            // Encender modo Thing -> activar inmovilidad -> transformación
            startImmobility(player, cap);
        }
    }

    /**
     * Inicia el proceso de inmovilidad antes del cambio de modo.
     */
    private static void startImmobility(Player player, TransformCapability cap) {
        cap.startImmobility();
        player.m_5661_(Component.m_237113_("\u00a74 Transforming... "), true);
    }

    /**
     * Maneja la inmovilidad y efectos durante el tick.
     */
    public static void onPlayerTick(Player player) {
        if (player.m_9236_().m_5776_()) return; // Solo en servidor
        
        if (player instanceof ServerPlayer serverPlayer) {
            var resurrectionCap = serverPlayer.getCapability(ResurrectionCapabilityProvider.RESURRECTION).orElse(null);
            var cap = serverPlayer.getCapability(TransformCapabilityProvider.TRANSFORM).orElse(null);
            
            if (resurrectionCap == null || cap == null) return;
            
            // Lógica de espectador: mantener al jugador siguiendo al crawler mientras resucita
            var resurrectionData = resurrectionCap.getCurrentResurrection();
            if (resurrectionData != null && serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR) {
                // Teleportar cada 10 ticks
                if (serverPlayer.f_19797_ % 10 == 0) {
                    net.minecraft.world.entity.LivingEntity crawler = resurrectionData.crawler;
                    if (crawler != null && crawler.m_6084_()) {
                        serverPlayer.m_6021_(crawler.m_20185_(), crawler.m_20186_(), crawler.m_20189_());
                    }
                }
                
                // Verificar si la resurrección está completa
                if (resurrectionData.isComplete()) {
                    // Completar resurrección
                    com.prinevex.Thething.resurrection.ResurrectionManager.completeResurrection(serverPlayer);
                }
            }
            
            if (cap.isImmobilized()) {
                // Verificar si es una destransformación o una transformación
                if (cap.isDetransforming()) {
                    handleDetransformAnimation(serverPlayer, cap);
                } else {
                    handleImmobility(serverPlayer, cap);
                }
            }
            if (cap.isTransformed()) {
                handleTransformMode(serverPlayer);
            }
        }
    }

    /**
     * Maneja los efectos y el tiempo durante la inmovilidad.
     */
    private static void handleImmobility(Player player, TransformCapability cap) {
        cap.tickImmobility();

        int remainingTicks = cap.getImmobilityTicksRemaining();
        // Efecto de partículas thing_gore durante transformación
        if (player.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            var particleType = (SimpleParticleType) net.minecraftforge.registries.ForgeRegistries.PARTICLE_TYPES.getValue(PARTICLE_THING_GORE);
            if (particleType != null) {
                for (int i = 0; i < 5; i++) {
                    double ox = (RANDOM.nextDouble() - 0.5) * 0.8 * 1.5;
                    double oy = RANDOM.nextDouble() * 0.8 * 1.5;
                    double oz = (RANDOM.nextDouble() - 0.5) * 0.8 * 1.5;
                    serverLevel.m_8767_(particleType, player.m_20185_() + ox, player.m_20186_() + 1.0 + oy, player.m_20189_() + oz, 1, 0.0, 0.0, 0.0, 0.0);
                }
            }
        
            // CONGELAR al jugador completamente durante la transformación
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19597_, 20, 255, false, false)); // Slowness 256 para congelar
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19603_, 20, 128, false, false)); // Salto 129
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19606_, 20, 3, false, false)); // Resistance 4
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19604_, 20, 0, false, false)); // Náusea
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19615_, 20, 0, false, false)); // Wither

            // Completar transformación cuando termine la inmovilidad
            if (!cap.isImmobilized() && remainingTicks <= 0) {
                applyTransformMode(player, cap);
            }
        }
    }

    /**
     * Maneja la animación de destransformación durante la inmovilidad.
     */
    private static void handleDetransformAnimation(Player player, TransformCapability cap) {
        cap.tickImmobility();

        int remainingTicks = cap.getImmobilityTicksRemaining();

        // Efecto de partículas thing_gore durante destransformación (efecto de morirse)
        if (player.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            var particleType = (SimpleParticleType) net.minecraftforge.registries.ForgeRegistries.PARTICLE_TYPES.getValue(PARTICLE_THING_GORE);
            if (particleType != null) {
                for (int i = 0; i < 10; i++) { // Más partículas para simular "morirse"
                    double ox = (RANDOM.nextDouble() - 0.5) * 0.8 * 1.5;
                    double oy = RANDOM.nextDouble() * 0.8 * 1.5;
                    double oz = (RANDOM.nextDouble() - 0.5) * 0.8 * 1.5;
                    serverLevel.m_8767_(particleType, player.m_20185_() + ox, player.m_20186_() + 1.0 + oy, player.m_20189_() + oz, 1, 0.0, 0.0, 0.0, 0.0);
                }
            }

            // CONGELAR al jugador completamente durante la destransformación y aplicar efectos de "morirse"
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19597_, 20, 255, false, false)); // Slowness 256 para congelar
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19603_, 20, 128, false, false)); // Salto 129
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19606_, 20, 5, false, false)); // Resistance 6
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19604_, 20, 0, false, false)); // Náusea
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19615_, 20, 0, false, false)); // Wither

            // Completar destransformación cuando termine la animación
            if (remainingTicks <= 0) {
                cap.setDetransforming(false);
                completeDetransformation(player, cap);
            }
        }
    }

    /**
     * Completa la destransformación quitando los efectos finales.
     */
    private static void completeDetransformation(Player player, TransformCapability cap) {
        // Quitar cabeza y efectos
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.HEAD, net.minecraft.world.item.ItemStack.f_41583_);
        
        // Quitar efecto de asimilación lenta
        var slowAssimilationEffect = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(EFFECT_SLOW_ASSIMILATION);
        if (slowAssimilationEffect != null) {
            player.m_21195_(slowAssimilationEffect);
        }
        
        player.m_21195_(net.minecraft.world.effect.MobEffects.f_19600_); // Quitar fuerza
        player.m_21195_(net.minecraft.world.effect.MobEffects.f_19606_); // Quitar resistencia (si la tuviera)
        
        // Mensaje de destransformación completada
        player.m_5661_(Component.m_237113_("\u00a77Detransformed"), true);
    }

    /**
     * Aplica el modo de transformación completo.
     */
    private static void applyTransformMode(Player player, TransformCapability cap) {
        // Marcar como transformado
        cap.setTransformed(true);
        
        // Mensaje de transformación completada
        player.m_5661_(Component.m_237113_("\u00a74Transformation completed"), true);
        // 1. TRANSFORMACIÓN VISUAL: Aplicar cabeza personalizada con NBT
        ItemStack customHead = new ItemStack(net.minecraft.world.item.Items.f_42680_);

        // Crear NBT para nombre personalizado "The Thing", encantamientos y textura específica
        net.minecraft.nbt.CompoundTag nbt = new net.minecraft.nbt.CompoundTag();
        
        // Nombre personalizado
        net.minecraft.nbt.CompoundTag display = new net.minecraft.nbt.CompoundTag();
        display.m_128359_("Name", "{\"text\":\"The Thing\",\"italic\":false,\"color\":\"dark_red\"}");
        nbt.m_128365_("display", display);
        
        // SkullOwner con UUID específico y textura
        net.minecraft.nbt.CompoundTag skullOwner = new net.minecraft.nbt.CompoundTag();
        skullOwner.m_128385_("Id", new int[]{-1463635127, 581714812, -1935883497, 569098669});
        
        // Properties con la textura específica
        net.minecraft.nbt.CompoundTag properties = new net.minecraft.nbt.CompoundTag();
        net.minecraft.nbt.ListTag textures = new net.minecraft.nbt.ListTag();
        net.minecraft.nbt.CompoundTag textureTag = new net.minecraft.nbt.CompoundTag();
        textureTag.m_128359_("Value", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTY1NTY2M2IzNWE5ZWU3MmFlNDYzNzg2MTE3N2Y3MTlmMDQzZTRhNzExMDNhOTJkYzBmYTQwZTViN2JjYjkwIn19fQ==");
        textures.add(textureTag);
        properties.m_128365_("textures", textures);
        skullOwner.m_128365_("Properties", properties);
        nbt.m_128365_("SkullOwner", skullOwner);
        
        // Encantamientos (Curse of Binding y Curse of Vanishing)
        net.minecraft.nbt.ListTag enchantments = new net.minecraft.nbt.ListTag();
        
        // Curse of Binding
        net.minecraft.nbt.CompoundTag binding = new net.minecraft.nbt.CompoundTag();
        binding.m_128359_("id", "minecraft:binding_curse");
        binding.m_128376_("lvl", (short) 1);
        enchantments.add(binding);
        
        // Curse of Vanishing
        net.minecraft.nbt.CompoundTag vanishing = new net.minecraft.nbt.CompoundTag();
        vanishing.m_128359_("id", "minecraft:vanishing_curse");
        vanishing.m_128376_("lvl", (short) 1);
        enchantments.add(vanishing);
        
        nbt.m_128365_("Enchantments", enchantments);
        
        // HideFlags para ocultar los encantamientos del tooltip
        nbt.m_128405_("HideFlags", 1);
        
        customHead.m_41751_(nbt);
        
        // The head item worn before goes to the inventory, or is dropped when it is full
        ItemStack previousHead = player.m_6844_(net.minecraft.world.entity.EquipmentSlot.HEAD);
        if (!previousHead.m_41619_() && !player.m_150109_().m_36054_(previousHead)) player.m_36176_(previousHead, false);
        player.m_8061_(net.minecraft.world.entity.EquipmentSlot.HEAD, customHead);

        // 2. EFECTOS PERMANENTES
        // Efecto de asimilación lenta
        var slowAssimilationEffect = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(EFFECT_SLOW_ASSIMILATION);
        if (slowAssimilationEffect != null) {
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(slowAssimilationEffect, Integer.MAX_VALUE, 0, false, false));
        }
        
        // Fuerza 1 permanente
        player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19600_, Integer.MAX_VALUE, 0, false, false));

        // Resistencia 4 permanente
        player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19606_, Integer.MAX_VALUE, 3, false, false));
    }

    /**
     * Mantiene los efectos del modo transformado.
     */
    private static void handleTransformMode(Player player) {
        // Solo aplicar regeneración básica y asegurar efectos
        if (player.f_19797_ % 20 == 0) {
            // Regeneración lenta si no está ardiendo
            if (!player.m_6060_() && player.m_21223_() < player.m_21233_()) {
                player.m_5634_(1.0f);
            }
            
            // Asegurar que la resistencia 4 esté aplicada permanentemente mientras no arde
            if (!player.m_6060_()) {
                if (!player.m_21023_(net.minecraft.world.effect.MobEffects.f_19606_)) {
                    // Si no tiene resistencia, aplicarla permanentemente
                    player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19606_, Integer.MAX_VALUE, 3, false, false));
                } else {
                    // Verificar que sea la resistencia 4 (nivel 3)
                    var resistanceEffect = player.m_21124_(net.minecraft.world.effect.MobEffects.f_19606_);
                    if (resistanceEffect != null && resistanceEffect.m_19564_() != 3) {
                        // Si no es resistencia 4, reemplazarla
                        player.m_21195_(net.minecraft.world.effect.MobEffects.f_19606_);
                        player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19606_, Integer.MAX_VALUE, 3, false, false));
                    }
                }
            } else {
                // Mientras arde, quitar la resistencia
                if (player.m_21023_(net.minecraft.world.effect.MobEffects.f_19606_)) {
                    player.m_21195_(net.minecraft.world.effect.MobEffects.f_19606_);
                }
            }
        }
    }

    /**
     * Remueve el modo de transformación con animación de destransformación.
     */
    private static void removeTransformMode(Player player, TransformCapability cap) {
        // 1. Marcar como no transformado pero iniciar animación
        cap.setTransformed(false);
        cap.setDetransforming(true);
        
        // 2. Activar inmovilidad durante la animación (5 segundos = 100 ticks)
        cap.setImmobilized(true);
        cap.setImmobilityTicksRemaining(100);
    }

    /**
     * Verifica si el jugador está transformado.
     */
    public static boolean isPlayerTransformed(Player player) {
        return player.getCapability(TransformCapabilityProvider.TRANSFORM)
                .map(cap -> cap.isTransformed())
                .orElse(false);
    }

    /**
     * Verifica si el jugador está inmovilizado.
     */
    public static boolean isPlayerImmobilized(Player player) {
        return player.getCapability(TransformCapabilityProvider.TRANSFORM)
                .map(cap -> cap.isImmobilized())
                .orElse(false);
    }
}
