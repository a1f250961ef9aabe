/*
 * Shows a campfire's healing area on request. When regeneration is enabled and a player sneaks and
 * right-clicks a tracked campfire with an empty main hand, a ring of flame particles is drawn
 * around it at the configured healing radius. A click that fails any check, or hits an untracked
 * campfire, does nothing.
 */
package io.github.Soltevik.ImmersiveCampfires.Listeners;

import io.github.Soltevik.ImmersiveCampfires.Campfire;
import io.github.Soltevik.ImmersiveCampfires.ImmersiveCampfires;
import io.github.Soltevik.ImmersiveCampfires.Util.ParticleEffects;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerListener implements Listener {

    private ImmersiveCampfires plugin;

    public PlayerListener(ImmersiveCampfires plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onRightClick(PlayerInteractEvent e) {

        // Checked first so no other work is done while regeneration is off.
        if(!plugin.getIsRegenEnabled()) return;

        Player p = e.getPlayer();
        Action a = e.getAction();
        Block b = e.getClickedBlock();

        if(p.isSneaking() && a == Action.RIGHT_CLICK_BLOCK) {
            if(p.getInventory().getItemInMainHand().getType().equals(Material.AIR)) {
                if(b.getType().equals(Material.CAMPFIRE)) {
                    // Only campfires the plugin tracks qualify, and the loop returns after the
                    // first match, so at most one ring is drawn per click.
                    for(Campfire camp : plugin.getCampfires()) {
                        if(camp.sameCampfire(b)) {
                            ParticleEffects particles = new ParticleEffects();
                            int rad = plugin.getConfiguration().getConfig().getInt("campfire.healing-radius");
                            particles.drawCircle(p, 0, 360, rad, b.getLocation(), Particle.FLAME);
                            return;
                        }
                    }
                }
            }
        }
    }
}
