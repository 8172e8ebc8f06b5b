// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH(20), GENERIC_ARMOR(0), GENERIC_MOVEMENT_SPEED(0.1);

    private final double defaultValue;

    Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
