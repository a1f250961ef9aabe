// Stand-in of the game server's plug-in API (see README): particles.
package org.bukkit;

public enum Particle {
    FLAME, CAMPFIRE_COSY_SMOKE
}
