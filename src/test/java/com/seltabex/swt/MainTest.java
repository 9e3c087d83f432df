package com.seltabex.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

    @Test
    public void reloadedSettingsSpawnATraderAfterOneMiss() throws Exception {
        Server server = new Server();
        // The player is a lambda whose getLocation returns a new clone on every call, so code that
        // moves that location cannot shift the player.
        server.getOnlinePlayers().add(new Location(server, 0, 65, 0)::clone);
        File plugins = Files.createTempDirectory("plugins").toFile();
        server.enable(plugins);
        Files.writeString(new File(plugins, "SpawnWandering/config.yml").toPath(), "radius: 3\nspawn_seconds: 1\n"
                + "start_probability: 0\nincremental_probability: 1\nmax_probability: 1\n");
        List<String> answers = new ArrayList<>();
        // The upper-case RELOAD checks that the argument match ignores case.
        assertTrue(server.dispatchCommand(answers::add, "swt RELOAD"));
        assertEquals(List.of("Config reloaded!"), answers);
        assertEquals(1, server.tasks.size());
        for (int tick = 0; tick <= 40; tick++) {
            server.tick();
        }
        // A miss raises the chance to 1, the next try spawns and resets it, the third misses.
        String spot = server.entities.get(0).replace("WANDERING_TRADER", "");
        assertEquals(List.of("WANDERING_TRADER" + spot, "TRADER_LLAMA" + spot, "TRADER_LLAMA" + spot), server.entities);
        assertTrue(spot.matches(" -?[0-3] 65 -?[0-3]"));
    }

}
