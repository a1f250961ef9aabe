// Stand-in of the game server's plug-in API (see README): the one world, with its blocks, biome, weather and entities; it records each particle and sound shown.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    private final String name;
    public final Map<List<Integer>, Block.Data> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    /** Each particle and sound shown, as "WHAT x y z". */
    public final List<String> shown = new ArrayList<>();
    public Biome biome = Biome.PLAINS;
    public boolean storm, thunder;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Biome getBiome(int x, int z) {
        return biome;
    }

    public boolean isThundering() {
        return thunder;
    }

    public boolean hasStorm() {
        return storm;
    }

    public List<Entity> getNearbyEntities(Location at, double dx, double dy, double dz) {
        return entities.stream().filter(e -> Math.abs(e.location.getX() - at.getX()) <= dx
                && Math.abs(e.location.getY() - at.getY()) <= dy
                && Math.abs(e.location.getZ() - at.getZ()) <= dz).collect(Collectors.toList());
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        show(sound, at.getX(), at.getY(), at.getZ());
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ) {
        show(particle, x, y, z);
    }

    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY,
                                  double offsetZ, double extra, T data, boolean force) {
        show(particle, x, y, z);
    }

    /** Sets a block from a line written by saved(). */
    public void load(String line) {
        String[] f = line.split(" ");
        Block.Data data = new Block.Data(Material.valueOf(f[3]));
        data.lit = Boolean.parseBoolean(f[4]);
        data.waterlogged = Boolean.parseBoolean(f[5]);
        blocks.put(List.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])), data);
    }

    /** Each block as a line "x y z TYPE lit waterlogged", as the server keeps the world between runs. */
    public List<String> saved() {
        return blocks.entrySet().stream().map(e -> String.format("%d %d %d %s %b %b", e.getKey().get(0), e.getKey().get(1), e.getKey().get(2),
                e.getValue().type, e.getValue().lit, e.getValue().waterlogged)).collect(Collectors.toList());
    }

    private void show(Object what, double x, double y, double z) {
        String line = String.format(Locale.ROOT, "%s %.2f %.2f %.2f", what, x, y, z);
        shown.add(line);
        System.out.println(line);
    }
}
