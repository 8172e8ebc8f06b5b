// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.attribute;

public class AttributeModifier {
    private final double amount;
    private final Operation operation;

    /**
     * Name is dropped here; Bukkit's modifier keeps it.
     */
    public AttributeModifier(String name, double amount, Operation operation) {
        this.amount = amount;
        this.operation = operation;
    }

    public double getAmount() {
        return amount;
    }

    public Operation getOperation() {
        return operation;
    }

    public enum Operation {
        ADD_NUMBER
    }
}
