// Stand-in of the game server's plug-in API (see README): what a player holds.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    public ItemStack mainHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand() {
        return mainHand;
    }
}
