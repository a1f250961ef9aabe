/*
 * When a campfire goes out, starts a repeating smoke task over it. The smoke-particle count is
 * read from config, and the task is scheduled on the plugin with no initial delay. It repeats
 * every displayParticleDelay ticks of that Campfire until the task cancels itself.
 */
package io.github.Soltevik.ImmersiveCampfires.Listeners;

import io.github.Soltevik.ImmersiveCampfires.Campfire;
import io.github.Soltevik.ImmersiveCampfires.Events.ExtinguishedCampfireEvent;
import io.github.Soltevik.ImmersiveCampfires.ImmersiveCampfires;
import io.github.Soltevik.ImmersiveCampfires.Tasks.SmokingCampfireTask;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CampfireExtinguishedListener implements Listener {

    private ImmersiveCampfires plugin;

    public CampfireExtinguishedListener (ImmersiveCampfires plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onExtinguishedCampfire(ExtinguishedCampfireEvent e) {
        Campfire campfire = e.getCampfire();
        // Read on each event, so a config change applies to the next campfire that goes out.
        int particleAmount = plugin.getConfiguration().getConfig().getInt("campfire.smoke-particle-amount");

        SmokingCampfireTask smokingCampfireTask = new SmokingCampfireTask(campfire, particleAmount);
        smokingCampfireTask.runTaskTimer(plugin, 0, campfire.displayParticleDelay);
    }
}
