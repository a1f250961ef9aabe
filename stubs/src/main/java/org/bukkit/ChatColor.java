// Stand-in of the game server's plug-in API (see README): chat colours, written as their colour codes.
package org.bukkit;

public enum ChatColor {
    RED('c'), WHITE('f'), GREEN('a'), AQUA('b'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
