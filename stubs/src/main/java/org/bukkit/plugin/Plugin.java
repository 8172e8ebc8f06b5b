// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
