// Stand-in of the game server's plug-in API (see README): the static way in to the running stand-in server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static void broadcastMessage(String message) {
        server.console.sendMessage(message);
        server.players.values().forEach(p -> p.sendMessage(message));
    }
}
