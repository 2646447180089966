/*
 * Stand-in for Forge's event bus (not served here): a listener's event type is read from the method reference with
 * typetools, as Forge's bus does.
 */
package net.minecraftforge.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {

    private record Listener(Class<?> type, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalArgumentException("Cannot tell the event type of " + listener);
        }
        listeners.add(new Listener(type, (Consumer<Event>) listener));
    }

    /** No @SubscribeEvent annotation is kept here, so an object brings no listeners of its own. */
    @Override
    public void register(Object target) {
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type().isInstance(event)) {
                listener.consumer().accept(event);
            }
        }
        return event.isCanceled();
    }
}
