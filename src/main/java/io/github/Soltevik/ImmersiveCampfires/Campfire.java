/*
 * Tracks one campfire block and runs a repeating scheduler task that burns it down. startBurning
 * sets the countdown and schedules the task. Each run checks the countdown and tests for rain over
 * an open column. It then checks that the block is still an unwaterlogged campfire, heals sneaking
 * players nearby when regeneration is on, consumes dropped fuel items to restore the countdown,
 * and finally decrements it. The isBurning flag is shared by the task and setCampfireExtinguished,
 * and once it is cleared the task cancels itself. Putting the fire out unlights the block and
 * fires an ExtinguishedCampfireEvent carrying this object.
 */
package io.github.Soltevik.ImmersiveCampfires;

import io.github.Soltevik.ImmersiveCampfires.Events.ExtinguishedCampfireEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.data.Lightable;
import org.bukkit.block.data.Waterlogged;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Campfire {
    private ImmersiveCampfires plugin;
    private Block campfireBlock;
    private Location campfireLoc;
    /**
     * Exclusive upper bound of the column scanned for cover above the campfire during rain.
     */
    private final static int MAX_WORLD_HEIGHT = 256;
    public int displayParticleDelay = 8;
    /**
     * During a storm, campfires whose biome is in this list skip the open-sky test, so rain never
     * puts them out there.
     */
    private List<Biome> noRainBiomes = Arrays.asList(Biome.SNOWY_TUNDRA,Biome.ICE_SPIKES,Biome.FROZEN_OCEAN,Biome.FROZEN_RIVER,Biome.SNOWY_TAIGA,Biome.SNOWY_BEACH,Biome.SNOWY_MOUNTAINS,Biome.SNOWY_TAIGA_HILLS,Biome.SNOWY_TAIGA_MOUNTAINS,Biome.DESERT,Biome.DESERT_HILLS);
    /**
     * Starting value of the countdown, kept so resetBurningTime can restore it after fuel is
     * consumed.
     */
    private int burningTime; // in ticks
    /**
     * Remaining count; the task lowers it by one per run and puts the fire out once it is zero or
     * below.
     */
    private int currentTime;
    /**
     * Set by startBurning and cleared by setCampfireExtinguished or the waterlogged check; the
     * task cancels on its next run once it is false.
     */
    private boolean isBurning;

    public Campfire(ImmersiveCampfires plugin, Block campfire){
        this.plugin = plugin;
        this.campfireBlock = campfire; 
        // Captured once; sameCampfire and the rain scan both use this stored position.
        this.campfireLoc = campfireBlock.getLocation();
    }

    public Location getCampfireLoc(){
        return this.campfireLoc;
    }

    public Block getCampfireBlock(){
        return this.campfireBlock;
    }
    
    private Campfire getCampfire(){
        return this;
    }

    /**
     * Starts the countdown and schedules a repeating task with no delay; calling it again on the
     * same object schedules a second task that shares the same countdown.
     */
    public void startBurning(int burningTime){

        if(this.campfireBlock == null){
            Bukkit.broadcastMessage("Error - campfire is null");
        }else{

            this.isBurning = true;
            World w = this.campfireBlock.getWorld();
            // The biome is read once at start from the block's x and z, so the rain test uses that
            // value for the task's whole life.
            Biome b = w.getBiome(this.campfireLoc.getBlockX(), this.campfireLoc.getBlockZ());
            // The scan starts one block above the campfire so the campfire itself doesn't count as
            // cover.
            int currentYPos = this.campfireLoc.getBlockY() +1;
            // The search is centred on the middle of the block; a block at x=10, z=-3 gives x=10.5,
            // z=-2.5.
            Location checkLoc = new Location(w, campfireLoc.getBlockX() + 0.5 ,campfireLoc.getBlockY() , campfireLoc.getBlockZ() + 0.5);
            this.burningTime = burningTime;
            // With burningTime 100, the hundredth run leaves currentTime at 0 and the next run
            // puts the fire out, unless fuel resets it first.
            this.currentTime = this.burningTime;

            new BukkitRunnable() {

                boolean isCovered = false;
                List<Entity> players;
                List<Entity> items;
                // Read once when the task is created, so later config changes don't affect this
                // campfire's healing radius.
                final int rad = plugin.getConfiguration().getConfig().getInt("campfire.healing-radius");

                public void run() {
                    if(isBurning){
                        // cancel() only stops future runs; the rest of this run still executes.
                        if(currentTime <= 0){
                            setCampfireExtinguished();
                            this.cancel();
                        } 
                        //CHECK IF IS RAINING
                        if((w.isThundering() || w.hasStorm()) && !noRainBiomes.contains(b)){   // check if is raining or snowing

                            // Walks up the column; the first block that isn't AIR marks the
                            // campfire as covered and ends the scan, so isCovered stays false only
                            // if every block up to the limit is AIR.
                            for(int i = currentYPos; i<MAX_WORLD_HEIGHT;i++){
                                if(w.getBlockAt(campfireLoc.getBlockX() , i, campfireLoc.getBlockZ()).getType().equals(Material.AIR)){
                                    isCovered = false;
                                }else{
                                    isCovered = true;
                                    break;
                                }
                            }

                            if(!isCovered){
                                setCampfireExtinguished();
                                this.cancel();
                            }

                        }
                        
                        // If the block was broken or replaced, the task stops but isBurning stays
                        // true and no event is fired.
                        if(!campfireBlock.getType().equals(Material.CAMPFIRE)){
                            this.cancel();
                        }else{
                            Waterlogged data = (Waterlogged) campfireBlock.getBlockData();
                            // A waterlogged campfire stops the task without unlighting the block
                            // or firing the event.
                            if(data.isWaterlogged() && isBurning){
                                isBurning = false;
                                this.cancel();
                            }else if(!isBurning){
                                this.cancel();
                            }
                        }

                        // REGEN 
                        if(plugin.getIsRegenEnabled()){
                            // The box reaches rad blocks each way horizontally and 1 vertically
                            // from the block centre; with rad 3 and a campfire at x=10 it covers x
                            // 7.5 to 13.5.
                            players = w.getNearbyEntities(checkLoc, rad, 1, rad).stream().filter(entity -> entity.getType().equals(EntityType.PLAYER)).collect(Collectors.toList());

                            for(Entity p : players){
                                // Only sneaking players are healed; the 20-tick Regeneration II
                                // effect is reapplied on each run while they stay in range.
                                if(((Player)p).isSneaking()){
                                    ((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20, 1));
                                } 
                            }
                        }

                        // Fuel pickup area: 1.15 blocks each way horizontally and 1 vertically
                        // from the block centre.
                        items = new ArrayList<>(w.getNearbyEntities(checkLoc, 1.15,1,1.15));

                        items.forEach((itm) -> {
                            // Each fuel stack is consumed whole, whatever its amount, and restores
                            // the full countdown; several stacks in one run each reset it and play
                            // the sound.
                            if(!itm.getType().isAlive() && itm.getType().equals(EntityType.DROPPED_ITEM) && ((Item) itm).getItemStack().getType().isFuel()){
                                resetBurningTime();
                                itm.remove();
                                w.playSound(campfireLoc, Sound.BLOCK_FIRE_EXTINGUISH, 1f, 1f);
                            }
                        });

                        // The decrement comes after the fuel check, so a run that consumes fuel
                        // leaves currentTime at burningTime - 1.
                        currentTime = currentTime - 1;

                    } else{
                        this.cancel();
                    }
                } 
            }.runTaskTimer(plugin, 0 , 0); 
        }
    
    }

    private void setCampfireExtinguished(){

        // A campfire already put out, or a block that is no longer a campfire, is left as it is.
        if(!this.isBurning || !this.campfireBlock.getType().equals(Material.CAMPFIRE)) return;
        // The cast holds because the block was just checked to be a CAMPFIRE, whose data is
        // Lightable.
        Lightable data = (Lightable) this.campfireBlock.getBlockData();
        data.setLit(false); // turn off campfire

        // getBlockData returns a copy, so it must be written back for the unlit state to show in
        // the world.
        this.campfireBlock.setBlockData(data);
        this.isBurning = false;
        
        ExtinguishedCampfireEvent extinguishedCampfireEvent = new ExtinguishedCampfireEvent(getCampfire());
        // Listeners receive this Campfire object, so they can find its entry in the plugin's list.
        Bukkit.getPluginManager().callEvent(extinguishedCampfireEvent);

    }

    /**
     * Restores the countdown to the value last passed to startBurning; before startBurning runs,
     * both values are 0.
     */
    public void resetBurningTime(){
        this.currentTime = burningTime;
    }

    /**
     * Matches by block location, so a different Block object at the same position counts as the
     * same campfire.
     */
    public boolean sameCampfire(Block b){
        return b.getLocation().equals(campfireLoc);
    }

}
