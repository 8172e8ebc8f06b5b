// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.inventory;

public class PlayerInventory {
    private ItemStack itemInMainHand = new ItemStack("AIR");

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        itemInMainHand = item == null ? new ItemStack("AIR") : item;
    }
}
