// Stand-in for Forge's ServerStartingEvent: a server is starting.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
