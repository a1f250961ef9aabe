// Stand-in of the game server's plug-in API (see README): a class with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
