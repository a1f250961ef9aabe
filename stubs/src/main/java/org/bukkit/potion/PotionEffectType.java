// Stand-in of the game server's plug-in API (see README): kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    REGENERATION
}
