// Stand-in for Origins' OriginsAPI: the capability holding a player's origins.
package io.github.edwinmindcraft.origins.api;

import io.github.edwinmindcraft.origins.api.capabilities.IOriginContainer;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class OriginsAPI {
    public static final Capability<IOriginContainer> ORIGIN_CONTAINER = CapabilityManager.get(new CapabilityToken<>() {});
}
