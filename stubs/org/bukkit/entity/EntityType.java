// Stand-in for Bukkit's EntityType.
package org.bukkit.entity;

public enum EntityType {
    WANDERING_TRADER, TRADER_LLAMA
}
