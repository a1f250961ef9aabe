/*
 * Plugin entry point that owns the configuration, the list of tracked campfires and the two
 * feature flags. On enable it opens config.yml and data.yml, loads the saved campfires, registers
 * the listeners and the command executor, then reads the flags from config. On disable it writes
 * the campfires and flags back and clears the list. Other classes reach this shared state through
 * the getters and setters.
 */
package io.github.Soltevik.ImmersiveCampfires;

import io.github.Soltevik.ImmersiveCampfires.Commands.ManagementCommands;
import io.github.Soltevik.ImmersiveCampfires.Files.ConfigurationManager;
import io.github.Soltevik.ImmersiveCampfires.Listeners.CampfireExtinguishedListener;
import io.github.Soltevik.ImmersiveCampfires.Listeners.CampfirePlacedListener;
import io.github.Soltevik.ImmersiveCampfires.Listeners.PlayerListener;
import io.github.Soltevik.ImmersiveCampfires.Util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class ImmersiveCampfires extends JavaPlugin {
    private ConfigurationManager config;
    private ConfigurationManager campfireData;
    /**
     * Live list handed out by getCampfires; addCampfire appends without checking for an entry at
     * the same block.
     */
    private List<Campfire> campfires = new ArrayList<>();
    private Utils utils = new Utils();
    /**
     * False until onEnable reads the config; toggled at runtime by the management command.
     */
    private boolean isEnabled = false;
    private boolean isRegenEnabled = false;

    @Override
    public void onEnable() {

        getLogger().info("ImmersiveCampfires plugin enabled");
        
        config = new ConfigurationManager(this, "config.yml");
        campfireData = new ConfigurationManager(this, "data.yml");

        // Replaces the initial empty list with the campfires stored in data.yml.
        campfires = utils.loadCampfiresFromYML(this, campfireData);

        // Listeners
        this.getServer().getPluginManager().registerEvents(new CampfirePlacedListener(this), this);
        this.getServer().getPluginManager().registerEvents(new CampfireExtinguishedListener(this), this);
        this.getServer().getPluginManager().registerEvents(new PlayerListener(this), this);    

        // Command
        this.getCommand("immersivecampfires").setExecutor(new ManagementCommands(this));

        // Missing keys read as false, so both features start off unless the config turns them on.
        this.isEnabled = config.getConfig().getBoolean("campfire.features-enabled");
        this.isRegenEnabled = config.getConfig().getBoolean("campfire.regeneration-enabled");

        if(!isEnabled) getLogger().info("- ImmersiveCampfires features are disabled -");
    }

    @Override
    public void onDisable() {

        // Saving must come before unloadCampfires, or an empty list would be written.
        utils.saveCampfiresToYML(campfires, campfireData);

        // Runtime toggles made by the command are persisted here.
        config.getConfig().set("campfire.features-enabled", isEnabled);
        config.getConfig().set("campfire.regeneration-enabled", isRegenEnabled);
        config.saveConfig();

        this.unloadCampfires();
        getLogger().info("ImmersiveCampfires plugin disabled");

    }

    public void addCampfire(Campfire campfire){
        this.campfires.add(campfire);
    }

    public List<Campfire> getCampfires(){
        // Returns the live list, not a copy, so changes made by callers are what gets saved.
        return this.campfires;
    }

    public void unloadCampfires(){
        // Swaps in a new list; references taken earlier from getCampfires still point at the old
        // one.
        campfires = new ArrayList<>();
    }

    public ConfigurationManager getConfiguration(){
        return this.config;
    }

    public ConfigurationManager getCampfireData(){
        return this.campfireData;
    }

    public boolean getIsEnabled(){
        return this.isEnabled;
    }

    public void setIsEnabled(boolean value){
        this.isEnabled = value;
    }

    public boolean getIsRegenEnabled(){
        return this.isRegenEnabled;
    }

    public void setIsRegenEnabled(boolean value){
        this.isRegenEnabled = value;
    }



}
