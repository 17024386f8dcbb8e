// Stand-in for the server's BukkitScheduler: runs repeating tasks as ticks pass.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();// task -> {next tick, period}
    private long tick;

    /**
     * Unlike Bukkit, returns no task id, and rescheduling a Runnable replaces its entry.
     */
    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
    }

    public void tick(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            tasks.forEach((task, time) -> {
                if (time[0] <= tick) {
                    time[0] = tick + time[1];
                    task.run();
                }
            });
        }
    }
}
