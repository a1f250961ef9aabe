// Stand-in of the game server's plug-in API (see README): a player; its potion effects run down by one each tick.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity {
    public boolean sneaking;
    public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) {
        super(name, EntityType.PLAYER, location);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.type, effect);
    }

    public World getWorld() {
        return location.getWorld();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
