// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack itemStack;

    /**
     * Bukkit has Item as an interface that the server implements, while this stub builds items
     * directly and gives each a random UUID.
     */
    public Item(String name, Location location, ItemStack itemStack) {
        super(name, UUID.randomUUID(), location);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    @Override
    public String toString() {
        return super.toString() + " holding " + itemStack.getType();
    }
}
