/*
 * Holds a player's resurrection state: the current ResurrectionData, an int revived flag and a
 * wasResurrecting flag. The setters keep the two flags in step. isResurrecting is true when any of
 * the three signals it. Only the flags go through NBT, so after a load the state rests on them
 * alone.
 */
package com.prinevex.Thething.capabilities;

import com.prinevex.Thething.resurrection.ResurrectionData;

import net.minecraft.nbt.CompoundTag;

/**
 * Capability for storing resurrection data
 */
public class ResurrectionCapability {
    
    private ResurrectionData currentResurrection = null;
    private int revived = 0; // single player revived flag
    private boolean wasResurrecting = false; // track if player was resurrecting
    
    public ResurrectionData getCurrentResurrection() {
        return currentResurrection;
    }
    
    /**
     * Passing null clears wasResurrecting but leaves revived as it is, so isResurrecting still
     * returns true while revived is 1. clearResurrection resets both flags.
     */
    public void setCurrentResurrection(ResurrectionData data) {
        this.currentResurrection = data;
        // Update wasResurrecting flag based on current state
        this.wasResurrecting = data != null;
        // When starting resurrection, set revived to 1 (resurrecting state)
        if (data != null) {
            setRevived(1);
        }
    }
    
    public void clearResurrection() {
        this.currentResurrection = null;
        this.wasResurrecting = false;
        // When stopping resurrection, set revived to 0 (alive state)
        setRevived(0);
    }
    
    public int getRevived() {
        return revived;
    }
    
    public void setRevived(int revived) {
        this.revived = revived;
        // Sync wasResurrecting with revived flag
        if (revived == 0) {
            this.wasResurrecting = false;
        }
    }
    
    /**
     * Check if player is currently resurrecting
     * Returns true if resurrection is active or either resurrection flag is set
     */
    public boolean isResurrecting() {
        // Check active resurrection, the wasResurrecting flag and the revived flag
        return (currentResurrection != null && currentResurrection.isActive) || wasResurrecting || (revived == 1);
    }
    
    public void saveNBTData(CompoundTag nbt) {
        // The saved wasResurrecting key holds isResurrecting() rather than the field itself. For
        // example, revived 0 with active data saves revived 0 and wasResurrecting true.
        nbt.m_128405_("revived", revived);
        // Save resurrection state as a boolean
        nbt.m_128379_("wasResurrecting", isResurrecting());
        // ResurrectionData itself is not serialized here
    }
    
    public void loadNBTData(CompoundTag nbt) {
        revived = nbt.m_128451_("revived");
        wasResurrecting = nbt.m_128471_("wasResurrecting");
        // currentResurrection is reset only when the loaded flag is true. When it is false, the
        // field keeps its earlier value.
        if (wasResurrecting) {
            // If player was resurrecting, we don't restore currentResurrection
            currentResurrection = null;
        }
    }
}
