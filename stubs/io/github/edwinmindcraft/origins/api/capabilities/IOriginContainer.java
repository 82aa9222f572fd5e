// Stand-in for Origins' IOriginContainer: a player's origin on each layer.
package io.github.edwinmindcraft.origins.api.capabilities;

import io.github.edwinmindcraft.origins.api.origin.Origin;
import io.github.edwinmindcraft.origins.api.origin.OriginLayer;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

public interface IOriginContainer {
    Map<ResourceKey<OriginLayer>, ResourceKey<Origin>> getOrigins();

    void setOrigin(ResourceKey<OriginLayer> layer, ResourceKey<Origin> origin);
}
