// Stand-in of the game server's plug-in API (see README): block data that can be lit.
package org.bukkit.block.data;

public interface Lightable extends BlockData {
    boolean isLit();

    void setLit(boolean lit);
}
