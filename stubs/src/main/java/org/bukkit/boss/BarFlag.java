// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.boss;

public enum BarFlag {
    DARKEN_SKY
}
