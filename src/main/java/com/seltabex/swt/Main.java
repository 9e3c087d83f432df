/*
 * Periodically rolls a chance to spawn a wandering trader with two trader llamas near a random
 * online player, and raises that chance after each miss. onEnable stores the instance, loads the
 * config values and starts a repeating timer through startTimer; loadConfig(true) rereads the file
 * and restarts that timer. Each run compares a random double with the shared probability field.
 * After a spawn the field resets to the start value; after a miss it grows by the increment up to
 * the maximum.
 */
package com.seltabex.swt;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

    /**
     * Set in onEnable; getInstance returns null until the plugin has been enabled.
     */
    private static Main instance;
    private Random random = new Random();
    private BukkitRunnable task;
    /**
     * Current spawn chance, carried between timer runs and written only by startTimer and the
     * timer task.
     */
    private double probability;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        loadConfig(false);
        getCommand("swt").setExecutor(new MainCommand());
        getLogger().info("Plugin has been enabled!");
        getLogger().info("SpawnWandering - Plugin made by Orvelle");
    }

    private void spawnWanderingTrader(Location loc) {
        // runTask runs the spawning on the main server thread.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Changes the passed location itself, so the trader and both llamas stand one
                // block above the chosen solid block.
                loc.add(0, 1, 0);
                getLogger().info("Wandering trader spawned at coordinates: " + loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ());
                loc.getWorld().spawnEntity(loc, EntityType.WANDERING_TRADER);
                loc.getWorld().spawnEntity(loc.clone(), EntityType.TRADER_LLAMA);
                loc.getWorld().spawnEntity(loc.clone(), EntityType.TRADER_LLAMA);
            }
        }.runTask(this);
    }

    public static Main getInstance() {
        return instance;
    }

    public void loadConfig(boolean reload) {
        if (reload) {
            reloadConfig();
        }

        FileConfiguration config = getConfig();
        int radius = config.getInt("radius", 48);
        int seconds = config.getInt("spawn_seconds", 400);
        double startProb = config.getDouble("start_probability", 0.025);
        double incrementalProb = config.getDouble("incremental_probability", 0.025);
        double maxProb = config.getDouble("max_probability", 0.075);

        startTimer(radius, seconds, startProb, incrementalProb, maxProb);
        getLogger().info("Loading config.yml");

    }

    private void startTimer(int radius, int seconds, double startProb, double incrementalProb, double maxProb) {
        // Cancelling the previous task on reload keeps a single timer; without it each reload
        // would add another spawn loop.
        if (task != null) {
            task.cancel();
        }

        probability = startProb;
        task = new BukkitRunnable() {
            @Override
            public void run() {
                double randomDouble = random.nextDouble();
                System.out.println("Trying to spawn with probability " + randomDouble);
                if (randomDouble < probability) {
                    List<Player> players = getServer().getOnlinePlayers().stream().collect(Collectors.toList());
                    if (!players.isEmpty()) {
                        Player player = players.get(random.nextInt(players.size()));
                        Location loc = getRandomSpawnLocation(player.getLocation(), radius);
                        if (loc != null) {
                            spawnWanderingTrader(loc);
                            // The reset happens only when a spot was found; a hit with no players
                            // online or no candidate leaves the probability unchanged.
                            probability = startProb;
                        }
                    }
                }
                // Raise the chance after each failed attempt, up to the maximum
                else if (probability < maxProb) {
                    // With the defaults (0.025 start and increment, 0.075 max), misses move the
                    // chance 0.025, 0.05, 0.075, and it then stays at the cap.
                    probability = Math.min(probability + incrementalProb, maxProb);
                }
            }
        };
        // The period is in ticks at 20 per second, so the default 400 seconds gives 8000 ticks;
        // with a delay of 0 the first attempt runs at once.
        task.runTaskTimer(this, 0L, (long) seconds * 20L);
    }

    private Location getRandomSpawnLocation(Location loc, int radius) {
        List<Location> candidates = new LinkedList<>();
        // Scans a cube of side 2*radius+1 centred on the player, which is 97^3 = 912,673 block
        // checks at the default radius 48, all on the main thread.
        for (int x = loc.getBlockX() - radius; x <= loc.getBlockX() + radius; x++) {
            for (int y = loc.getBlockY() - radius; y <= loc.getBlockY() + radius; y++) {
                for (int z = loc.getBlockZ() - radius; z <= loc.getBlockZ() + radius; z++) {
                    Location loc2 = new Location(loc.getWorld(), x, y, z);
                    // Candidate: solid block with air directly above it
                    if (loc2.getBlock().getType().isSolid() &&
                            (loc2.clone().add(0, 1, 0).getBlock().getType().isAir() || loc2.getBlock().getType().name().contains("WATER"))
                            && loc2.clone().add(0, 1, 0).getBlock().getType().isAir()) {
                        candidates.add(loc2);
                    }
                }
            }
        }
        // Returns null when no block qualifies, which the timer treats as no spawn.
        if (!candidates.isEmpty()) {
            return candidates.get(random.nextInt(candidates.size()));
        }
        return null;
    }

}
