// Stand-in for the Origins mod: attaches an origin container, saved with the player, to every player.
package io.github.edwinmindcraft.origins.common;

import io.github.edwinmindcraft.origins.api.OriginsAPI;
import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;
import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;
import io.github.edwinmindcraft.origins.api.registry.OriginsDynamicRegistries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Attaches to each Player a map from layer key to origin key, saved as a tag that maps the layer's
 * id string to the origin's id string. The static setOrigin writes into that map through the
 * capability and builds both keys from the strings it is given.
 */
@Mod("origins")
public class OriginsCommon {
    public OriginsCommon() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) event.addCapability(new ResourceLocation("origins", "origins"), new OriginContainer());
    }

    /** What the command /origin set does: gives the player that origin on that layer. */
    public static void setOrigin(Player player, String layer, String origin) {
        player.getCapability(OriginsAPI.ORIGIN_CONTAINER).ifPresent(container -> container.setOrigin(
                ResourceKey.m_135785_(OriginsDynamicRegistries.LAYERS_REGISTRY, new ResourceLocation(layer)),
                ResourceKey.m_135785_(OriginsDynamicRegistries.ORIGINS_REGISTRY, new ResourceLocation(origin))));
    }

    private static class OriginContainer implements IOriginContainer, ICapabilitySerializable<CompoundTag> {
        private final Map<ResourceKey<OriginLayer>, ResourceKey<Origin>> origins = new HashMap<>();
        private final LazyOptional<IOriginContainer> self = LazyOptional.of(() -> this);

        @Override
        public Map<ResourceKey<OriginLayer>, ResourceKey<Origin>> getOrigins() {
            return origins;
        }

        @Override
        public void setOrigin(ResourceKey<OriginLayer> layer, ResourceKey<Origin> origin) {
            origins.put(layer, origin);
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return cap == OriginsAPI.ORIGIN_CONTAINER ? self.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            origins.forEach((layer, origin) -> tag.m_128359_(layer.m_135782_().toString(), origin.m_135782_().toString()));
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            for (String layer : tag.getAllKeys()) {
                origins.put(ResourceKey.m_135785_(OriginsDynamicRegistries.LAYERS_REGISTRY, new ResourceLocation(layer)),
                        ResourceKey.m_135785_(OriginsDynamicRegistries.ORIGINS_REGISTRY, new ResourceLocation(tag.getString(layer))));
            }
        }
    }
}
