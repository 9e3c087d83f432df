/*
 * Accepts only a single "reload" argument, in any letter case, which calls loadConfig(true) on the
 * Main instance and confirms to the sender; any other input returns false.
 */
package com.seltabex.swt;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            Main.getInstance().loadConfig(true);
            sender.sendMessage("Config reloaded!");
            return true;
        }
        return false;
    }

}
