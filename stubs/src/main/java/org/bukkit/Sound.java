// Stand-in of the game server's plug-in API (see README): sounds.
package org.bukkit;

public enum Sound {
    BLOCK_FIRE_EXTINGUISH
}
