/*
 * Holds per-player transform state: transformed, immobilized and detransforming flags plus an
 * immobility countdown. startImmobility arms a 200-tick countdown. Each tickImmobility call counts
 * it down and lifts the immobilized flag at zero. Three of the four values are saved to and loaded
 * from NBT under matching keys.
 */
package com.prinevex.Thething.capabilities;

/**
 * Capability for storing transform data
 */
public class TransformCapability {
    
    private boolean isTransformed = false;
    private boolean isImmobilized = false;
    private int immobilityTicksRemaining = 0;
    private boolean isDetransforming = false;
    
    public boolean isTransformed() {
        return isTransformed;
    }
    
    public void setTransformed(boolean transformed) {
        this.isTransformed = transformed;
    }
    
    public boolean isImmobilized() {
        return isImmobilized;
    }
    
    public void setImmobilized(boolean immobilized) {
        this.isImmobilized = immobilized;
    }
    
    public int getImmobilityTicksRemaining() {
        return immobilityTicksRemaining;
    }
    
    public void setImmobilityTicksRemaining(int ticks) {
        this.immobilityTicksRemaining = ticks;
    }
    
    public boolean isDetransforming() {
        return isDetransforming;
    }
    
    public void setDetransforming(boolean detransforming) {
        this.isDetransforming = detransforming;
    }
    
    /**
     * Start immobility (10 seconds).
     */
    public void startImmobility() {
        this.isImmobilized = true;
        // At 20 game ticks per second, 200 ticks make 10 seconds. The countdown only advances
        // through tickImmobility calls.
        this.immobilityTicksRemaining = 200; // 10 seconds
    }
    
    /**
     * Tick down immobility and end it when time runs out.
     */
    public void tickImmobility() {
        if (immobilityTicksRemaining > 0) {
            immobilityTicksRemaining--;
        }
        
        // This check runs after the decrement, so the 200th call after startImmobility clears the
        // flag. If the counter is already 0, as after setImmobilized(true) alone, the first call
        // clears it.
        if (immobilityTicksRemaining <= 0) {
            isImmobilized = false;
        }
    }
    
    /**
     * Save data to NBT.
     */
    public void saveNBTData(net.minecraft.nbt.CompoundTag nbt) {
        // isDetransforming is not written, so after loadNBTData it keeps whatever value the
        // instance already had.
        nbt.m_128379_("isTransformed", isTransformed);
        nbt.m_128379_("isImmobilized", isImmobilized);
        nbt.m_128405_("immobilityTicksRemaining", immobilityTicksRemaining);
    }
    
    /**
     * Load data from NBT.
     */
    public void loadNBTData(net.minecraft.nbt.CompoundTag nbt) {
        isTransformed = nbt.m_128471_("isTransformed");
        isImmobilized = nbt.m_128471_("isImmobilized");
        immobilityTicksRemaining = nbt.m_128451_("immobilityTicksRemaining");
    }
}
