// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final Server world;
    private int x;
    private int y;
    private int z;

    public Location(Server world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Server getWorld() {
        return world;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    /**
     * The block here depends only on y: above 64 it is air, otherwise stone, unlike Bukkit, which
     * reads the world.
     */
    public Block getBlock() {
        Material type = y > 64 ? Material.AIR : Material.STONE;
        return () -> type;
    }

    public Location add(int x, int y, int z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location clone() {
        return new Location(world, x, y, z);
    }

}
