/*
 * Keeps one YAML file from the plugin's data folder as an in-memory FileConfiguration. The
 * constructor copies the bundled resource of that name into the folder when the file is missing,
 * then loads it. Edits made through getConfig reach disk only when saveConfig runs.
 */
package io.github.Soltevik.ImmersiveCampfires.Files;

import io.github.Soltevik.ImmersiveCampfires.ImmersiveCampfires;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps one YAML file in the plugin's data folder, first copied from the shipped resource of the
 * same name.
 */
public class ConfigurationManager {
    private ImmersiveCampfires plugin;
    private File file;
    private FileConfiguration config;

    public ConfigurationManager(ImmersiveCampfires plugin, String fileName){
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), fileName);
        // The copy happens only when the file is absent, so an existing file is kept as it is.
        if(!file.exists()) plugin.saveResource(fileName, false);
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig(){
        return this.config;
    }

    public void saveConfig(){
        try{
            config.save(file);
        }catch(IOException e){
            // A failed save is logged with the path and not rethrown, so the caller carries on
            // with the unsaved copy in memory.
            plugin.getLogger().log(Level.SEVERE, "Could not save " + file, e);
        }
    }
}
