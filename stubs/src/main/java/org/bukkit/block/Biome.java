// Stand-in of the game server's plug-in API (see README): biomes.
package org.bukkit.block;

public enum Biome {
    PLAINS, FOREST, DESERT, DESERT_HILLS, SNOWY_TUNDRA, ICE_SPIKES, FROZEN_OCEAN, FROZEN_RIVER, SNOWY_TAIGA, SNOWY_BEACH,
    SNOWY_MOUNTAINS, SNOWY_TAIGA_HILLS, SNOWY_TAIGA_MOUNTAINS
}
