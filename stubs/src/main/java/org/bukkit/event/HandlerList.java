// Stand-in of the game server's plug-in API (see README): an event class's handlers (the stand-in's plug-in manager keeps them instead).
package org.bukkit.event;

public class HandlerList {
}
