/*
 * Checks whether a server player holds the thething:thething origin in the origins:origin layer of
 * the Origins API. hasTheThingOrigin reads the player's origin container capability, looks up the
 * key stored for that layer and compares it with the expected key; a missing capability gives
 * false.
 */
package com.prinevex.Thething.util;

import io.github.edwinmindcraft.origins.api.OriginsAPI;
import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.LazyOptional;

public class TheThingHelper {

    private static final ResourceLocation THE_THING_ORIGIN =
            new ResourceLocation("thething", "thething");

    public static boolean hasTheThingOrigin(ServerPlayer player) {
        LazyOptional<IOriginContainer> optional = player.getCapability(OriginsAPI.ORIGIN_CONTAINER);

        if (!optional.isPresent()) return false;

        // orElseThrow cannot fire here, since presence was checked just above.
        IOriginContainer container = optional.orElseThrow(IllegalStateException::new);

        ResourceKey<OriginLayer> layerKey = ResourceKey.m_135785_(OriginsDynamicRegistries.LAYERS_REGISTRY, new ResourceLocation("origins","origin"));

        ResourceKey<Origin> expectedOriginKey = ResourceKey.m_135785_(OriginsDynamicRegistries.ORIGINS_REGISTRY, THE_THING_ORIGIN);

        ResourceKey<Origin> playerOrigin = container.getOrigins().get(layerKey);

        // Called on the expected key, so a null lookup for an unset layer gives false.
        return expectedOriginKey.equals(playerOrigin);
    }
}
