/*
 * Copies the mod's per-player state from the old player entity to the new one whenever Forge
 * clones a player, which happens on respawn after death and on returning from the End. Transform
 * state (transformed flag, immobilized flag, remaining immobility ticks) and resurrection state
 * (current resurrection and revived value) are copied in separate blocks, so one capability being
 * absent does not stop the other.
 */
package com.prinevex.Thething.events;

import com.prinevex.Thething.capabilities.ResurrectionCapability;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.capabilities.TransformCapability;
import com.prinevex.Thething.capabilities.TransformCapabilityProvider;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thething", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerCloneHandler {

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player originalPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();

        // Clonar capability de transformación
        LazyOptional<TransformCapability> transformOriginal = originalPlayer.getCapability(TransformCapabilityProvider.TRANSFORM);
        LazyOptional<TransformCapability> transformNew = newPlayer.getCapability(TransformCapabilityProvider.TRANSFORM);

        // If either entity lacks the capability, this block is skipped and the new player keeps
        // whatever values it was created with.
        if (transformOriginal.isPresent() && transformNew.isPresent()) {
            TransformCapability origCap = transformOriginal.orElse(null);
            TransformCapability newCap = transformNew.orElse(null);
            // orElse(null) is how the instance is taken out of the LazyOptional, so these null
            // checks back up the isPresent test.
            if (origCap != null && newCap != null) {
                newCap.setTransformed(origCap.isTransformed());
                newCap.setImmobilized(origCap.isImmobilized());
                newCap.setImmobilityTicksRemaining(origCap.getImmobilityTicksRemaining());
            }
        }

        // Clonar capability de resurrección
        LazyOptional<ResurrectionCapability> resurrectionOriginal = originalPlayer.getCapability(ResurrectionCapabilityProvider.RESURRECTION);
        LazyOptional<ResurrectionCapability> resurrectionNew = newPlayer.getCapability(ResurrectionCapabilityProvider.RESURRECTION);

        if (resurrectionOriginal.isPresent() && resurrectionNew.isPresent()) {
            ResurrectionCapability origCap = resurrectionOriginal.orElse(null);
            ResurrectionCapability newCap = resurrectionNew.orElse(null);
            if (origCap != null && newCap != null) {
                // The value from getCurrentResurrection is handed over as returned, so a
                // resurrection recorded before the clone stays recorded on the new player.
                newCap.setCurrentResurrection(origCap.getCurrentResurrection());
                newCap.setRevived(origCap.getRevived());
            }
        }
    }
}
