// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.attribute;

import java.util.ArrayList;
import java.util.List;

/** The value is the base plus the amounts of the ADD_NUMBER modifiers. */
public class AttributeInstance {
    private final double baseValue;
    private final List<AttributeModifier> modifiers = new ArrayList<>();

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void addModifier(AttributeModifier modifier) {
        modifiers.add(modifier);
    }

    public void removeModifier(AttributeModifier modifier) {
        modifiers.remove(modifier);
    }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers) {
            if (modifier.getOperation() == AttributeModifier.Operation.ADD_NUMBER)
                value += modifier.getAmount();
        }
        return value;
    }
}
