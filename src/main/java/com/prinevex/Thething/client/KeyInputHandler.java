/*
 * Handles the client-side keys for transforming (G) and the chest spitter (R). ModBusEvents
 * registers both mappings on the mod bus, and onClientTick polls them at the end of each client
 * tick. A press becomes packets sent to the server through NetworkHandle only for players whose
 * origins layer holds thething:thething, as checked by hasTheThingOrigin. The R key must also pass
 * a 15-second cooldown.
 */
package com.prinevex.Thething.client;

import com.prinevex.Thething.TheThing;
import com.prinevex.Thething.network.ApplyChestSpitterEffectPacket;
import com.prinevex.Thething.network.NetworkHandle;
import com.prinevex.Thething.network.SpawnChestSpitterPacket;

import io.github.edwinmindcraft.origins.api.OriginsAPI;
import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Обработчик клиентских событий для управления клавишами
 */
@Mod.EventBusSubscriber(modid = TheThing.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KeyInputHandler {
    
    // Регистрируем клавишу для трансформации (G)
    public static final KeyMapping TOGGLE_TRANSFORM_KEY = new KeyMapping(
        "key.thething.toggle_transform", // Название
        GLFW.GLFW_KEY_G, // G key
        "key.categories.gameplay" // Категория
    );
    
    // Регистрируем клавишу для использования Chest Spitter Effect (R)
    public static final KeyMapping USE_CHEST_SPITTER_KEY = new KeyMapping(
        "key.thething.use_chest_spitter", // Название
        GLFW.GLFW_KEY_R, // R key
        "key.categories.gameplay" // Категория
    );
    
    /**
     * Wall-clock milliseconds of the last accepted R use; starting at 0 lets the first press pass.
     * It is static, so it lasts across worlds until the client restarts. It is updated only after
     * both packets are sent, the effect packet before the spawn packet.
     */
    private static long lastChestSpitterUse = 0;
    private static final long CHEST_SPITTER_COOLDOWN = 300L;
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing runs while mc.f_91074_ is null, because both branches below use it as the
        // player.
        if (mc.f_91074_ == null) return;
        
        // Client ticks fire in both START and END phases, so filtering on END handles each press
        // once per tick.
        if (event.phase == TickEvent.Phase.END) {
            // Обработка клавиши трансформации (G)
            if (TOGGLE_TRANSFORM_KEY.m_90859_()) {
                Player player = mc.f_91074_;
                
                // Проверяем, является ли игрок "the Thing"
                if (hasTheThingOrigin(player)) {
                    // Отправляем пакет для трансформации
                    NetworkHandle.INSTANCE.sendToServer(new NetworkHandle.ToggleTransformMessage());
                } else {
                    // Для обычных игроков только читаем текущий origin
                    LazyOptional<IOriginContainer> container = player.getCapability(OriginsAPI.ORIGIN_CONTAINER);
                    if (container.isPresent()) {
                        container.ifPresent(cap -> {
                            ResourceKey<OriginLayer> layer = ResourceKey.m_135785_(
                                OriginsDynamicRegistries.LAYERS_REGISTRY,
                                new ResourceLocation("origins", "origin")
                            );
                            ResourceKey<Origin> origin = cap.getOrigins().get(layer);
                        });
                    }
                }
            }
            
            // Обработка клавиши использования Chest Spitter Effect (R)
            if (USE_CHEST_SPITTER_KEY.m_90859_()) {
                Player player = mc.f_91074_;
                
                // Проверяем кулдаун
                long currentTime = System.currentTimeMillis();
                long timeSinceLastUse = currentTime - lastChestSpitterUse;
                
                // The cooldown is this local 15000 ms. It is checked before the origin test, so
                // any press within 15 s of the last accepted use shows the wait message.
                long cooldownMs = 15000; // 15 секунд
                if (timeSinceLastUse < cooldownMs) {
                    // Integer division truncates: 4500 ms after a use, (15000 - 4500) / 1000 gives
                    // 10, and during the final second it shows 0.
                    long remainingSeconds = (cooldownMs - timeSinceLastUse) / 1000;
                    player.m_5661_(Component.m_237113_("§4 Wait " + remainingSeconds + " seconds"), true);
                    // Returning ends the whole handler for this tick; the G key has already been
                    // handled above.
                    return;
                }
                
                // Проверяем, является ли игрок "the Thing"
                if (hasTheThingOrigin(player)) {
                    // Применяем эффект Chest Spitter через пакет
                    NetworkHandle.INSTANCE.sendToServer(new ApplyChestSpitterEffectPacket());
                    
                    // Спавним Chest Spitter
                    NetworkHandle.INSTANCE.sendToServer(new SpawnChestSpitterPacket());
                    
                    // Обновляем время последнего использования
                    lastChestSpitterUse = currentTime;
                }
            }
        }
    }
    
    /**
     * Проверяет, имеет ли игрок origin "the Thing"
     */
    public static boolean hasTheThingOrigin(Player player) {
        // Проверяем origin через OriginContainer напрямую
        LazyOptional<IOriginContainer> container = player.getCapability(OriginsAPI.ORIGIN_CONTAINER);
        // Returns false when the player has no origin container. Otherwise it compares the origin
        // stored under the origins:origin layer with thething:thething.
        return container.map(cap -> {
            ResourceKey<OriginLayer> layer = ResourceKey.m_135785_(
                OriginsDynamicRegistries.LAYERS_REGISTRY,
                new ResourceLocation("origins", "origin")
            );
            ResourceKey<Origin> originKey = ResourceKey.m_135785_(
                OriginsDynamicRegistries.ORIGINS_REGISTRY,
                new ResourceLocation(TheThing.MODID, "thething")
            );
            ResourceKey<Origin> currentOrigin = cap.getOrigins().get(layer);
            // equals is called on the constant key, so a null currentOrigin, as with no entry for
            // the layer, just gives false.
            return originKey.equals(currentOrigin);
        }).orElse(false);
    }
    
    /**
     * Регистрация клавиши в MOD шине
     */
    @Mod.EventBusSubscriber(modid = TheThing.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        /**
         * Key mappings have to be registered through RegisterKeyMappingsEvent on the mod bus to
         * appear in the controls and receive input. That is why this subscriber is separate and on
         * the MOD bus.
         */
        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(TOGGLE_TRANSFORM_KEY);
            event.register(USE_CHEST_SPITTER_KEY);
        }
    }
}
