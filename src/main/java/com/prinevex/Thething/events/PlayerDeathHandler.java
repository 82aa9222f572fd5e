/*
 * Turns a The Thing player's death into a resurrection: for a ServerPlayer whose origins:origin
 * layer holds thething:thething and who is not already resurrecting, the death event is canceled,
 * m_21153_ is called with m_21233_'s value, and ResurrectionManager.startResurrection takes over.
 * A death while isResurrecting is true passes through untouched, which lets a failed resurrection
 * end in a real death.
 */
package com.prinevex.Thething.events;

import com.prinevex.Thething.capabilities.ResurrectionCapability;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.resurrection.ResurrectionManager;

import io.github.edwinmindcraft.origins.api.OriginsAPI;
import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerDeathHandler {

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Solo en servidor (no cliente)
        if (player.m_9236_().f_46443_) return;

        // Verificar si es origen The Thing
        if (!hasTheThingOrigin(player)) return;

        // Verificar si ya está en proceso de resurrección
        boolean isResurrecting = player.getCapability(ResurrectionCapabilityProvider.RESURRECTION)
                .map(cap -> cap.isResurrecting())
                .orElse(false);

        // A player with no resurrection capability reads as false here and so takes the cancel
        // path.
        if (isResurrecting) {
            // Ya está muerto como cangrejo, permitir muerte real
            return;
        }

        // CANCELAR MUERTE
        event.setCanceled(true);

        // Restaurar vida
        player.m_21153_(player.m_21233_());

        ServerLevel level = (ServerLevel) player.m_9236_();

        // Any exception from startResurrection is printed and swallowed; the death stays canceled,
        // health stays as just set, and whatever state startResurrection reached before throwing
        // remains.
        try {
            ResurrectionManager.startResurrection(player, level);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Verifica si el jugador tiene el origen de The Thing
     */
    private static boolean hasTheThingOrigin(ServerPlayer player) {
        LazyOptional<IOriginContainer> cap = player.getCapability(OriginsAPI.ORIGIN_CONTAINER);
        // Without an origin container the player is treated as not The Thing and dies normally.
        if (!cap.isPresent()) {
            return false;
        }

        return cap.map(container -> {
            // IDs correctos: Origins mod y tu origen The Thing
            ResourceKey<OriginLayer> layerId = ResourceKey.m_135785_(
                    OriginsDynamicRegistries.LAYERS_REGISTRY,
                    new ResourceLocation("origins", "origin")
            );
            ResourceKey<Origin> originId = ResourceKey.m_135785_(
                    OriginsDynamicRegistries.ORIGINS_REGISTRY,
                    new ResourceLocation("thething", "thething")
            );


            // getOrigins is indexed by layer key; an absent layer gives null, and
            // originId.equals(null) is false, so a player with no origin in that layer never
            // matches.
            ResourceKey<Origin> currentOrigin = container.getOrigins().get(layerId);

            // These prints run on every death of a player that has an origin container.
            System.out.println("  - Expected origin: " + originId.m_135782_());
            System.out.println("  - Current origin: " + (currentOrigin != null ? currentOrigin.m_135782_() : "NULL"));

            boolean matches = originId.equals(currentOrigin);
            System.out.println("  - Match: " + matches);

            return matches;
        }).orElse(false);
    }
}
