// Stand-in of the game server's plug-in API (see README): a view of one block of a world, whose data the world keeps.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Lightable;
import org.bukkit.block.data.Waterlogged;

public class Block {
    private final World world;
    private final List<Integer> key;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.key = List.of(x, y, z);
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, key.get(0), key.get(1), key.get(2));
    }

    public Material getType() {
        return getBlockData().type;
    }

    /** A copy: a change takes effect once it is written back with setBlockData. */
    public Data getBlockData() {
        return Data.copy(world.blocks.getOrDefault(key, new Data(Material.AIR)));
    }

    public void setBlockData(BlockData data) {
        world.blocks.put(key, Data.copy((Data) data));
    }

    /** Any block's data: its material; a new one is lit and not waterlogged. Only a campfire's is Lightable and Waterlogged. */
    public static class Data implements BlockData {
        public final Material type;
        public boolean lit = true, waterlogged;

        public Data(Material type) {
            this.type = type;
        }

        private static Data copy(Data from) {
            Data data = from.type == Material.CAMPFIRE ? new CampfireData() : new Data(from.type);
            data.lit = from.lit;
            data.waterlogged = from.waterlogged;
            return data;
        }
    }

    private static class CampfireData extends Data implements Lightable, Waterlogged {
        CampfireData() {
            super(Material.CAMPFIRE);
        }

        public boolean isLit() {
            return lit;
        }

        public void setLit(boolean lit) {
            this.lit = lit;
        }

        public boolean isWaterlogged() {
            return waterlogged;
        }
    }
}
