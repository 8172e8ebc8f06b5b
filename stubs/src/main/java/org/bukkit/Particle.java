// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit;

public enum Particle {
    CLOUD, EXPLOSION_NORMAL, FLAME, FLASH, REDSTONE, SONIC_BOOM, SWEEP_ATTACK, TOTEM, WAX_OFF;

    public record DustOptions(Color color, float size) {
    }
}
