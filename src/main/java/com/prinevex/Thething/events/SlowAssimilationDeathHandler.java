/*
 * Intercepts a player's death when the config flag is on and the player carries the
 * fromanotherworld slow_assimilation effect, cancelling the death and converting the player
 * instead. The handler calls m_21153_ with m_21233_'s value, adds the player to the "things" team
 * if that team exists, makes nearby mobs targeting the player drop it, applies four effects, and
 * sets the origins:origin layer to thething:thething. A ParticleTicker registered on the Forge bus
 * then spawns thing_gore particles around the player for 200 of that player's ticks, and
 * afterwards removes slow_assimilation and unregisters itself.
 */
package com.prinevex.Thething.events;

import com.prinevex.Thething.config.TheThingConfig;

import io.github.edwinmindcraft.origins.api.OriginsAPI;
import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;

import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "thething")
public class SlowAssimilationDeathHandler {

    /**
     * How long the debuffs given on conversion last.
     */
    private static final int DEBUFF_DURATION_TICKS = 200;
    /**
     * Shared by all ParticleTicker instances for particle offsets.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();

        if (!(entity instanceof Player player)) return;

        // Leer configuración desde el archivo
        if (!TheThingConfig.COMMON.INFECT_ON_SLOW_ASSIMILATION_DEATH.get()) {
            return; // Si está desactivado en la config, NO hacer nada
        }

        MobEffect slowAssimilation = ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation("fromanotherworld", "slow_assimilation")
        );

        // If the fromanotherworld effect is not registered, deaths pass through unchanged.
        if (slowAssimilation == null) return;

        MobEffectInstance effectInstance = player.m_21124_(slowAssimilation);
        if (effectInstance != null) {
            // Only a player currently carrying slow_assimilation is converted; everyone else dies
            // normally.
            event.setCanceled(true);
            player.m_21153_(player.m_21233_());

            // Asignar equipo THINGS
            Scoreboard scoreboard = player.m_36329_();
            // Unlike EntityTeamAssigner, this does not create the things team; if it does not
            // exist yet, the player's team is left as it was.
            PlayerTeam team = scoreboard.m_83489_("things");
            if (team != null) {
                scoreboard.m_6546_(player.m_6302_(), team);
            }

            resetAggro(player);

            player.m_5661_(Component.m_237113_("§4You have been infected"), true);
            // Three effects last DEBUFF_DURATION_TICKS (200 ticks), while the one at amplifier 3
            // lasts 255 ticks; the amplifiers are 10, 128, 3 and 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, DEBUFF_DURATION_TICKS, 10, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, DEBUFF_DURATION_TICKS, 128, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 255, 3, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, DEBUFF_DURATION_TICKS, 0, false, false));

            // Each conversion registers a new ParticleTicker instance, which stays on the Forge
            // bus until its own handler unregisters it.
            MinecraftForge.EVENT_BUS.register(new ParticleTicker(player, 200));

            LazyOptional<IOriginContainer> cap = player.getCapability(OriginsAPI.ORIGIN_CONTAINER);
            cap.ifPresent(container -> {
                ResourceKey<OriginLayer> layer = ResourceKey.m_135785_(
                        OriginsDynamicRegistries.LAYERS_REGISTRY,
                        new ResourceLocation("origins", "origin")
                );
                ResourceKey<Origin> originKey = ResourceKey.m_135785_(
                        OriginsDynamicRegistries.ORIGINS_REGISTRY,
                        new ResourceLocation("thething", "thething")
                );
                // The origin is set last; its layer and origin keys are the same ones
                // PlayerDeathHandler compares against.
                container.setOrigin(layer, originKey);
            });
        }
    }



    private static void resetAggro(Player player) {
        // The search box is the player's m_20191_ box passed through m_82400_(20.0); only mobs
        // whose m_5448_ equals this player are changed, and others keep their targets.
        List<Mob> mobs = player.m_9236_().m_45976_(Mob.class, player.m_20191_().m_82400_(20.0));
        for (Mob mob : mobs) {
            if (mob.m_5448_() != null && mob.m_5448_().equals(player)) {
                mob.m_6710_(null);
                mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
            }
        }
    }

    /**
     * Per-conversion ticker holding the converted player and a countdown that ends both its
     * particle burst and its own bus registration.
     */
    private static class ParticleTicker {
        private final Player player;
        private int ticksLeft;

        public ParticleTicker(Player player, int durationTicks) {
            this.player = player;
            this.ticksLeft = durationTicks;
        }

        @SubscribeEvent
        public void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // In single player the client's tick of the same player reaches this bus too.
            if (event.side == LogicalSide.CLIENT) return;
            // Only the END phase of the tracked player's own tick counts, so ticksLeft drops by
            // one per server tick of that player.
            if (event.player.equals(player) && event.phase == TickEvent.Phase.END && ticksLeft > 0) {
                // Returning here, or when thing_gore is missing, leaves ticksLeft unchanged for
                // that tick.
                if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

                SimpleParticleType particleType = (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(
                        new ResourceLocation("fromanotherworld", "thing_gore")
                );
                if (particleType == null) return;

                for (int i = 0; i < 5; i++) {
                    // The x and z offsets fall in [-0.6, 0.6) ((nextDouble - 0.5) * 1.2) and y in
                    // [0, 1.2) above a point 1.0 over the player; five particles per tick over 200
                    // ticks gives 1000 in all.
                    double rx = (RANDOM.nextDouble() - 0.5) * 0.8 * 1.5;
                    double ry = (RANDOM.nextDouble()) * 0.8 * 1.5;
                    double rz = (RANDOM.nextDouble() - 0.5) * 0.8 * 1.5;

                    serverLevel.m_8767_(
                            particleType,
                            player.m_20185_() + rx,
                            player.m_20186_() + 1.0 + ry,
                            player.m_20189_() + rz,
                            1, 0, 0, 0, 0
                    );
                }

                ticksLeft--;
            } else if (ticksLeft <= 0 || player.m_213877_()) {
                // Removing slow assimilation at the end stops the effect from triggering
                // conversion again later. A player who left is no longer ticked, so it ends then.
                player.m_21195_(ForgeRegistries.MOB_EFFECTS.getValue(
                        new ResourceLocation("fromanotherworld", "slow_assimilation")));
                // This branch is reached from any event that fails the first test, including other
                // players' ticks and START phases, so cleanup runs on the first such event once
                // ticksLeft reaches 0 or m_213877_ is true.
                MinecraftForge.EVENT_BUS.unregister(this);
            }
        }
    }
}
