// Stand-in of the game server's plug-in API (see README): the data of a block.
package org.bukkit.block.data;

public interface BlockData {
}
