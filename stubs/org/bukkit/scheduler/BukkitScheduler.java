// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<Runnable> queue = new ArrayList<>();

    /**
     * Returns no task handle, unlike Bukkit.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { queue.add(task); }

    public void tick() {
        List<Runnable> due = List.copyOf(queue);
        queue.clear();
        due.forEach(Runnable::run);
    }
}
