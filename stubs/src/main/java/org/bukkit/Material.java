// Stand-in of the game server's plug-in API (see README): materials, each with whether it burns as fuel.
package org.bukkit;

public enum Material {
    AIR, CAMPFIRE, STONE, DIRT, DIAMOND, COAL(true), CHARCOAL(true), OAK_LOG(true), OAK_PLANKS(true), STICK(true);

    private final boolean fuel;

    Material() {
        this(false);
    }

    Material(boolean fuel) {
        this.fuel = fuel;
    }

    public boolean isFuel() {
        return fuel;
    }
}
