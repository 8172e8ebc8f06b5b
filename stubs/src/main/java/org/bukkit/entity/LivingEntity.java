// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Health, attributes and potion effects. As in the game, an entity that was hurt ignores further
 * hits for 10 ticks unless a hit is bigger than the last one, and then only the difference counts.
 */
public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private double health;
    private double lastDamage;
    private int hurtTicks;

    public LivingEntity(String name, UUID uuid, Location location) {
        super(name, uuid, location);
        for (Attribute attribute : Attribute.values())
            attributes.put(attribute, new AttributeInstance(attribute.getDefaultValue()));
        health = getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getHealth() {
        return Math.min(health, getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
    }

    /**
     * Out-of-range health is clamped to 0 through max health here, while Bukkit's setHealth throws
     * IllegalArgumentException for such a value.
     */
    public void setHealth(double health) {
        this.health = Math.max(0, Math.min(health, getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()));
    }

    /**
     * The source is ignored and armor is not applied here, while in Bukkit the source becomes the
     * damager of an EntityDamageByEntityEvent and armor reduces the hit.
     */
    public void damage(double amount, Entity source) {
        hurt(amount, DamageCause.ENTITY_ATTACK);
    }

    private void hurt(double amount, DamageCause cause) {
        double dealt = hurtTicks > 0 ? amount - lastDamage : amount;
        if (hurtTicks > 0 && dealt <= 0)
            return;
        EntityDamageEvent event = new EntityDamageEvent(this, cause);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return;
        lastDamage = amount;
        if (hurtTicks == 0)
            hurtTicks = 10;
        setHealth(getHealth() - dealt);
        if (health == 0 && !(this instanceof Player))
            getWorld().getEntities().remove(this);
    }

    @Override
    protected void land(double fallDistance) {
        if (fallDistance > 3)
            hurt(fallDistance - 3, DamageCause.FALL);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    /** The ground block that the eye's ray meets within range, or null. */
    public Block getTargetBlockExact(int maxDistance, FluidCollisionMode fluidCollisionMode) {
        // fluidCollisionMode is ignored.
        Location eye = getEyeLocation();
        Vector direction = eye.getDirection();
        double distance = eye.getY() / -direction.getY();
        if (direction.getY() >= 0 || distance > maxDistance)
            return null;
        eye.add(direction.multiply(distance));
        return new Block(new Location(getWorld(), Math.floor(eye.getX()), -1, Math.floor(eye.getZ()), 0, 0));
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTicks > 0)
            hurtTicks--;
        effects.replaceAll((type, effect) -> new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier(), false, false, false));
        effects.values().removeIf(effect -> effect.getDuration() <= 0);
    }

    @Override
    public String toString() {
        return super.toString() + String.format(" health %.1f/%.1f armor %.1f speed %.2f effects %s", getHealth(),
                getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue(), getAttribute(Attribute.GENERIC_ARMOR).getValue(),
                getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue(), effects.values());
    }
}
