// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.event;

public interface Listener {
}
