// Stand-in for Forge's IEventBus: registers @SubscribeEvent handlers and posts events to them.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Returns true when the event was canceled. */
    boolean post(Event event);

    static IEventBus create() {
        return new IEventBus() {
            private final List<Class<?>> types = new ArrayList<>();
            private final List<Consumer<Event>> listeners = new ArrayList<>();

            @Override
            public void register(Object target) {
                boolean isClass = target instanceof Class;
                Class<?> owner = isClass ? (Class<?>) target : target.getClass();
                for (Method method : owner.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)
                            && Modifier.isStatic(method.getModifiers()) == isClass) {
                        types.add(method.getParameterTypes()[0]);
                        listeners.add(event -> invoke(method, isClass ? null : target, event));
                    }
                }
            }

            @Override
            public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
                types.add(eventType);
                listeners.add(event -> listener.accept(eventType.cast(event)));
            }

            @Override
            public boolean post(Event event) {
                // Every matching listener runs in registration order, even after one cancels the
                // event; Forge orders listeners by priority and skips a canceled event for
                // listeners not marked receiveCanceled.
                for (int i = 0; i < listeners.size(); i++) {
                    if (types.get(i).isInstance(event)) {
                        listeners.get(i).accept(event);
                    }
                }
                return event.isCanceled();
            }

            private void invoke(Method method, Object target, Event event) {
                try {
                    method.invoke(target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
