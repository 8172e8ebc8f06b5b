// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
