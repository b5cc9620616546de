// Stand-in for the Bukkit API, not the real one: a task that the stand-in server runs on its
// ticks or after a line.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /** run() is called first after delay ticks, then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, period);
    }

    /** run() is called once on the server thread, when the line being played is done. */
    public void runTask(JavaPlugin plugin) {
        Bukkit.getServer().runTask(this);
    }
}
