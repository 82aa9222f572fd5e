// Stand-in for Minecraft's SynchedEntityData: the entity data kept in step with clients; the stand-in keeps none.
package net.minecraft.network.syncher;

import java.util.List;

public class SynchedEntityData {
    public static class DataValue<T> {
    }

    public List<DataValue<?>> m_252804_() {
        return List.of();
    }
}
