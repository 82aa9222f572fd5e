/*
 * Attaches a ResurrectionCapability to a player. ForgeEvents adds one per player; Forge saves it with the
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
 * Provider for the resurrection capability
 */
public class ResurrectionCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<ResurrectionCapability> RESURRECTION = CapabilityManager.get(new CapabilityToken<>() {});

    private final ResurrectionCapability resurrection = new ResurrectionCapability();
    private final LazyOptional<ResurrectionCapability> optional = LazyOptional.of(() -> resurrection);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == RESURRECTION ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        resurrection.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        resurrection.loadNBTData(nbt);
    }
}
