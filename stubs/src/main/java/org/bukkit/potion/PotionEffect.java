// Stand-in of the game server's plug-in API (see README): a potion effect for a number of ticks.
package org.bukkit.potion;

public class PotionEffect {
    public final PotionEffectType type;
    public int duration;
    public final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return type + " " + duration + " ticks, amplifier " + amplifier;
    }
}
