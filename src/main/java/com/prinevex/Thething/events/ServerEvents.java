/*
 * Empty Forge bus subscriber with no handlers, so it reacts to no events.
 */
package com.prinevex.Thething.events;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerEvents {

}
