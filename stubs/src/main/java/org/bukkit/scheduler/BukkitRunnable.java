// Stand-in of the game server's plug-in API (see README): a task the stand-in server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long next, period;

    /** First runs delay ticks on (0: the next tick), then every period ticks (0: every tick). */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.next = Bukkit.getServer().currentTick + Math.max(delay, 1);
        this.period = Math.max(period, 1);
        Bukkit.getServer().tasks.add(this);
    }

    public void cancel() {
        Bukkit.getServer().tasks.remove(this);
    }

    /** Called by the server on each tick; runs the task when it is due. */
    public void tick(long now) {
        if(now < next) return;
        next = now + period;
        run();
    }
}
