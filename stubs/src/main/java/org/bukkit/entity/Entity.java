// Stand-in of the game server's plug-in API (see README): a thing at a place in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
    private final EntityType type;
    public Location location;

    public Entity(String name, EntityType type, Location location) {
        super(name);
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public void remove() {
        location.getWorld().entities.remove(this);
    }
}
