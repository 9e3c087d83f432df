// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    public Server server;
    public File folder;
    private final FileConfiguration config = new FileConfiguration();

    public abstract void onEnable();

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(folder.getName());
    }

    public Command getCommand(String name) {
        return server.commands.computeIfAbsent(name, key -> new Command());
    }

    public void saveDefaultConfig() {
        File file = new File(folder, "config.yml");
        folder.mkdirs();
        try {
            if (!file.exists()) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Bukkit's saveDefaultConfig does not reload.
        reloadConfig();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        try (FileReader in = new FileReader(new File(folder, "config.yml"))) {
            // Refills this one object, so held references see the new values, whereas Bukkit's
            // reloadConfig builds a new object.
            config.clear();
            config.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
