// Stand-in of the game server's plug-in API (see README): kinds of entity.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(true), DROPPED_ITEM(false);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
