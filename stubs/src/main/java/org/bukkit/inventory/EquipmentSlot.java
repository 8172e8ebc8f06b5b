// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
