// Stand-in of the game server's plug-in API (see README): registers listeners and hands each event to the handlers that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for(Method m : listener.getClass().getMethods()) {
            if(m.isAnnotationPresent(EventHandler.class)) handlers.add(new SimpleEntry<>(listener, m));
        }
    }

    public void callEvent(Event event) {
        for(Entry<Listener, Method> h : handlers) {
            if(!h.getValue().getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.getValue().invoke(h.getKey(), event);
            } catch(InvocationTargetException e) {
                // A handler's exception escapes to the caller here, unlike Bukkit, which logs it
                // and calls the remaining handlers.
                throw new IllegalStateException("in " + h.getValue(), e.getCause());
            } catch(IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
