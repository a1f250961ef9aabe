/*
 * Tracks campfire placements. When the plugin is enabled and a plain campfire block is placed, it
 * either registers a new Campfire for that block and starts it burning, or restarts the burn on
 * the entry already tracked at that spot. This way the list never gains a second entry for one
 * block.
 */
package io.github.Soltevik.ImmersiveCampfires.Listeners;

import io.github.Soltevik.ImmersiveCampfires.Campfire;
import io.github.Soltevik.ImmersiveCampfires.ImmersiveCampfires;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class CampfirePlacedListener implements Listener {

    private ImmersiveCampfires plugin;

    public CampfirePlacedListener(ImmersiveCampfires plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCampfirePlaced(BlockPlaceEvent e) {
        Block block = e.getBlock();
        Material material = block.getType();
        if (plugin.getIsEnabled()) {
            if (material.equals(Material.CAMPFIRE)) {
                // Config gives seconds, multiplied by 20 to get server ticks, so 60 becomes 1200.
                int burningTime = plugin.getConfiguration().getConfig().getInt("campfire.burning-time")*20;

                if (plugin.getCampfires().stream().noneMatch(camp -> (camp.sameCampfire(block)))) {
                    Campfire campfire = new Campfire(plugin, block);
                    plugin.addCampfire(campfire);
                    campfire.startBurning(burningTime);
                } else {
                    // Cannot come back empty here, since noneMatch has just found a matching
                    // entry.
                    Campfire campfire = plugin.getCampfires().stream()
                            .filter(camp -> camp.sameCampfire(block))
                            .findFirst().orElse(null);
                    campfire.startBurning(burningTime);
                }
            }
        }
    }
}
