// Stand-in of the game server's plug-in API (see README): an item stack dropped in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;

    public Item(ItemStack stack, Location location) {
        super(stack.getType().name(), EntityType.DROPPED_ITEM, location);
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
