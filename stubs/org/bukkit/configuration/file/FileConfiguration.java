// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Properties;

public class FileConfiguration extends Properties {

    public int getInt(String path, int def) {
        // A non-number throws here, where Bukkit gives def.
        return Integer.parseInt(getProperty(path, "" + def));
    }

    public double getDouble(String path, double def) {
        return Double.parseDouble(getProperty(path, "" + def));
    }

}
