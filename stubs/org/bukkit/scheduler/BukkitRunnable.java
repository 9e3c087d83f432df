// Stand-in for Bukkit's BukkitRunnable, on the stand-in server's one thread.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private Server server;
    private Runnable timer;
    private long wait;

    public void runTask(JavaPlugin plugin) {
        // Runs at once, not on the next tick as in Bukkit.
        run();
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        server = plugin.getServer();
        wait = delay;
        timer = () -> {
            if (wait-- == 0) {
                wait = period - 1;
                run();
            }
        };
        server.tasks.add(timer);
    }

    public void cancel() {
        server.tasks.remove(timer);
    }

}
