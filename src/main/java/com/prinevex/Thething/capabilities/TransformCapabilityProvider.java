/*
 * Attaches a TransformCapability to a player. ForgeEvents adds one per player; Forge saves it with the
 * player through saveNBTData and loads it back through loadNBTData.
 */
package com.prinevex.Thething.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Provider for the transform capability
 */
public class TransformCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<TransformCapability> TRANSFORM = CapabilityManager.get(new CapabilityToken<>() {});

    private final TransformCapability transform = new TransformCapability();
    private final LazyOptional<TransformCapability> optional = LazyOptional.of(() -> transform);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == TRANSFORM ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        transform.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        transform.loadNBTData(nbt);
    }
}
