// Stand-in of the game server's plug-in API (see README): how a player interacts.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
