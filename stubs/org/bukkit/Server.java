// Stand-in for the Bukkit server: one flat world, solid up to y 64; its main is the start.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<Player> players = new ArrayList<>();
    public final List<String> entities = new ArrayList<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final List<Runnable> tasks = new ArrayList<>();

    /**
     * Returns the live list, which callers may change, unlike Bukkit, whose collection is
     * read-only.
     */
    public List<Player> getOnlinePlayers() {
        return players;
    }

    /**
     * Records the spawn as a line of text and returns nothing, unlike Bukkit's World.spawnEntity,
     * which returns the entity.
     */
    public void spawnEntity(Location loc, EntityType type) {
        String entity = type + " " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ();
        entities.add(entity);
        System.out.println("Spawned " + entity);
    }

    public void tick() {
        new ArrayList<>(tasks).forEach(Runnable::run);
    }

    public void enable(File pluginsFolder) throws Exception {
        Properties yml = new Properties();
        yml.load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.folder = new File(pluginsFolder, yml.getProperty("name"));
        plugin.onEnable();
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        return command != null
                && command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (int i = 0; i < args.length; i++) {
            server.players.add(new Location(server, 100 * i, 65, 0)::clone);
        }
        server.enable(new File("plugins"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            while (console.ready()) {
                server.dispatchCommand(System.out::println, console.readLine());
            }
            server.tick();
            Thread.sleep(50);
        }
    }

}
