// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.scheduler;

/** A task that the scheduler runs on tick nextRun and then every period ticks, unless the period is 0. */
public class BukkitTask {
    final Runnable runnable;
    final long period;
    long nextRun;
    private boolean cancelled;

    BukkitTask(Runnable runnable, long nextRun, long period) {
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
