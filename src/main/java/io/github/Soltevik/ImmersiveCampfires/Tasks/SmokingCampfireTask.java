/*
 * Emits a limited burst of rising smoke from one campfire, one particle per run. The task stops
 * itself once its particle budget is spent or the block is no longer a campfire.
 */
package io.github.Soltevik.ImmersiveCampfires.Tasks;

import io.github.Soltevik.ImmersiveCampfires.Campfire;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.scheduler.BukkitRunnable;

public class SmokingCampfireTask extends BukkitRunnable {

    private final double CAMPFIRE_SIZE = 0.4375;
    private final double SMOKE_SPEED_MIN = 0.025;
    private final double SMOKE_SPEED_MAX = 0.1;

    private Random rand = new Random();
    private Campfire campfire;
    private Location campfireLoc;
    private int counter;

    public SmokingCampfireTask (Campfire campfire, int particleAmount) {
        this.campfire = campfire;
        this.campfireLoc = campfire.getCampfireLoc();
        // Counts down once per spawned particle. An amount of 3 gives three spawns and cancels on
        // the fourth run, while zero or less cancels on the first run.
        this.counter = particleAmount;
    }

    @Override
    public void run() {
        if(counter > 0) {

            // Uniform in the range from 0.025 up to but not including 0.1.
            double particleSpeed = SMOKE_SPEED_MIN + (SMOKE_SPEED_MAX - SMOKE_SPEED_MIN) * rand.nextDouble();

            if(!campfire.getCampfireBlock().getType().equals(Material.CAMPFIRE)) {
                cancel();
            } else {
                // With a count of 0, Bukkit treats the offsets as a direction, so each particle
                // drifts straight up at particleSpeed from the block's horizontal centre, 0.4375
                // above its base.
                campfire.getCampfireBlock().getWorld().spawnParticle(
                        Particle.CAMPFIRE_COSY_SMOKE,
                        campfireLoc.getBlockX() + 0.5,
                        campfireLoc.getBlockY() + CAMPFIRE_SIZE,
                        campfireLoc.getBlockZ() + 0.5,
                        0,
                        0,
                        particleSpeed,
                        0
                );
                counter--;
            }
        } else {
            cancel();
        }
    }
}
