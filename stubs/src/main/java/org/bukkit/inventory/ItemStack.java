// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

/** An item of a type name such as IRON_SWORD; AIR is the empty hand and has no meta. */
public class ItemStack {
    private final String type;
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return type.equals("AIR") ? null : itemMeta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.itemMeta = itemMeta;
        return true;
    }
}
