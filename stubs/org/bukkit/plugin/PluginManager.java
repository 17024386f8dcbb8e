// Stand-in for the server's PluginManager: loaded plug-ins and their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Object> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public void enablePlugin(String name, Object plugin) {
        plugins.put(name, plugin);
        if (plugin instanceof JavaPlugin javaPlugin)
            javaPlugin.onEnable();
    }

    public Object getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * There are no priorities or ignoreCancelled, and a handler's exception reaches the caller,
     * where Bukkit logs it.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }
}
