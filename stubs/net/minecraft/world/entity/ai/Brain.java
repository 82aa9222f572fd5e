// Stand-in for Minecraft's Brain: a mob's memories.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        memories.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <U> U getMemory(MemoryModuleType<U> type) {
        // An absent memory gives null here, while Minecraft's Brain returns an empty Optional.
        return (U) memories.get(type);
    }

    public void m_21936_(MemoryModuleType<?> type) {
        memories.remove(type);
    }
}
