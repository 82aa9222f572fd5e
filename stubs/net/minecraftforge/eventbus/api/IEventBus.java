// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class: its static @SubscribeEvent methods; any other object: its instance ones. */
    void register(Object target);

    void unregister(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls the listeners of the event's type in registration order; true when the event was cancelled. */
    boolean post(Event event);
}
