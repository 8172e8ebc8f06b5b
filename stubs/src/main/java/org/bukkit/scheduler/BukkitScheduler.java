// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs the due tasks on each tick; a task scheduled during a tick first runs in a later one. */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask bukkitTask = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(bukkitTask);
        return bukkitTask;
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.isCancelled() || task.nextRun != currentTick)
                continue;
            if (task.period <= 0)
                task.cancel();
            task.nextRun += task.period;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                System.err.println("A task threw an exception");
                e.printStackTrace();
            }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
