// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.persistence;

public final class PersistentDataType<T> {
    /**
     * Only STRING and INTEGER exist here, while Bukkit defines many more types.
     */
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);

    private final Class<T> complexType;

    private PersistentDataType(Class<T> complexType) {
        this.complexType = complexType;
    }

    public Class<T> getComplexType() {
        return complexType;
    }
}
