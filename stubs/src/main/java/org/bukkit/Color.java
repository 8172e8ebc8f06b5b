// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit;

public record Color(int red, int green, int blue) {
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color GRAY = new Color(128, 128, 128);
    public static final Color ORANGE = new Color(255, 165, 0);
    public static final Color RED = new Color(255, 0, 0);
}
