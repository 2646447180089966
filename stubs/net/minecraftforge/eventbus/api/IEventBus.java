/* Stand-in for Forge's IEventBus (not served here). */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Adds a listener for the event type its parameter names. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers the object's @SubscribeEvent methods. */
    void register(Object target);

    /** Hands the event to its listeners; true when one cancelled it. */
    boolean post(Event event);
}
