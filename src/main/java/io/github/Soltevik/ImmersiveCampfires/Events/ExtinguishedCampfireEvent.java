/*
 * Carries one Campfire to listeners of this event. Bukkit finds an event's handlers through the
 * static getHandlerList, so it and getHandlers must both return the one static HANDLERS list that
 * every instance shares.
 */
package io.github.Soltevik.ImmersiveCampfires.Events;

import io.github.Soltevik.ImmersiveCampfires.Campfire;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a tracked campfire burns down or is put out by rain.
 */
public class ExtinguishedCampfireEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private Campfire campfire;

    public ExtinguishedCampfireEvent(Campfire campfire){
        this.campfire = campfire;
    }

    public Campfire getCampfire(){
        return this.campfire;
    }

    @Override
    public HandlerList getHandlers(){
        return HANDLERS;
    }

    public static HandlerList getHandlerList(){
        return HANDLERS;
    }
}
