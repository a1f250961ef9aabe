// Stand-in of the game server's plug-in API (see README): block data that can hold water.
package org.bukkit.block.data;

public interface Waterlogged extends BlockData {
    boolean isWaterlogged();
}
