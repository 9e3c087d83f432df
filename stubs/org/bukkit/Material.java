// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Only two constants here, unlike Bukkit's full list of materials.
 */
public enum Material {
    AIR, STONE;

    public boolean isAir() {
        return this == AIR;
    }

    public boolean isSolid() {
        return this == STONE;
    }
}
