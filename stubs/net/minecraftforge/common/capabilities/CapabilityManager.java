// Stand-in for Forge's CapabilityManager: gives the one Capability of a type.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) get(type.getType());
    }

    static synchronized Capability<?> get(String typeName) {
        // Unlike Forge, the Capability made here keeps no type name.
        return CAPABILITIES.computeIfAbsent(typeName, name -> new Capability<>());
    }
}
