// Stand-in for the server's Bukkit API: its static entry point.
package org.bukkit;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static PluginManager pluginManager;
    static BukkitScheduler scheduler;
    static Map<String, World> worlds;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Ordered by world creation, then by joining; Bukkit's returns a Collection.
     */
    public static List<Player> getOnlinePlayers() {
        return worlds.values().stream().flatMap(world -> world.getPlayers().stream()).toList();
    }

    public static List<World> getWorlds() {
        return List.copyOf(worlds.values());
    }
}
