/*
 * Persists tracked campfires to a YAML config and rebuilds them on load. Each campfire is stored
 * as a "world;x;y;z" string in the "campfires" list. Loading parses those strings back to blocks,
 * keeps only those that are still campfires, and restarts the burn timer for the lit ones.
 */
package io.github.Soltevik.ImmersiveCampfires.Util;

import io.github.Soltevik.ImmersiveCampfires.Campfire;
import io.github.Soltevik.ImmersiveCampfires.Files.ConfigurationManager;
import io.github.Soltevik.ImmersiveCampfires.ImmersiveCampfires;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Lightable;

public class Utils {

    public void saveCampfiresToYML(List<Campfire> campfires, ConfigurationManager campfireData) {
        List<String> data = new ArrayList<>();
        campfires.forEach(camp -> data.add(
                camp.getCampfireLoc().getWorld().getName() + ";" +
                camp.getCampfireLoc().getBlockX() + ";" +
                camp.getCampfireLoc().getBlockY() + ";" +
                camp.getCampfireLoc().getBlockZ()
        ));
        // Replaces the whole list, so campfires no longer passed in are dropped from the file, and
        // saveConfig then writes it out.
        campfireData.getConfig().set("campfires", data);
        campfireData.saveConfig();
    }

    public List<Campfire> loadCampfiresFromYML(ImmersiveCampfires plugin, ConfigurationManager file) {

        List<String> content = file.getConfig().getStringList("campfires");
        List<Campfire> campfires = new ArrayList<>();

        content.forEach(camp -> {

            // An entry whose world is not loaded is dropped, like one whose block is gone below.
            World world = Bukkit.getWorld(camp.split(";")[0]);
            if(world == null) return;

            Block b = world.getBlockAt(
                    Integer.parseInt(camp.split(";")[1]),
                    Integer.parseInt(camp.split(";")[2]),
                    Integer.parseInt(camp.split(";")[3])
            );

            // Entries whose block is no longer a campfire are skipped, so they vanish on the next
            // save.
            if(b.getType().equals(Material.CAMPFIRE)) {
                Campfire campfire = new Campfire(plugin, b);
                // Lit campfires get a fresh full burning time in ticks, while unlit ones are still
                // tracked but not burning.
                Lightable data = (Lightable) b.getBlockData();
                if(data.isLit()) {
                    campfire.startBurning(plugin.getConfiguration().getConfig().getInt("campfire.burning-time")*20);
                }
                campfires.add(campfire);
            }
        });
        return campfires;
    }

}
