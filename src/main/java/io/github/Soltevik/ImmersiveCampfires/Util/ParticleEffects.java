/*
 * Draws a flat ring of particles around a block centre in the given player's world, at the height
 * of the passed location.
 */
package io.github.Soltevik.ImmersiveCampfires.Util;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class ParticleEffects {

    public void drawCircle(Player p, double start, double end, double rad, Location startLoc, Particle particle) {
        rad += 0.5;
        // Shifts the caller's Location in place to the block centre, so pass a copy if it is
        // reused.
        startLoc.add(0.5, 0, 0.5);

        double particleX = 0;
        double particleZ = 0;

        // Steps of 7 degrees, so from 0 to 360 this places 52 points, the last at 357.
        for(double theta = start; theta <= end; theta += 7) {
            particleX = startLoc.getX() + (rad*Math.sin(Math.toRadians(theta)));
            particleZ = startLoc.getZ() + (rad*Math.cos(Math.toRadians(theta)));
            p.getWorld().spawnParticle(
                    particle,
                    particleX,
                    startLoc.getY(),
                    particleZ,
                    1,
                    0,0,0,0,
                    null,
                    false
            );
        }
    }
}
