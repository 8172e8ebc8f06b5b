// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.entity;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Keeps its own location, velocity and on-ground flag; tick() moves it as the stand-in server's
 * physics does: by its velocity, then with drag, and with gravity while in the air. The ground is y = 0.
 */
public class Entity {
    private final String name;
    private final UUID uuid;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean onGround;
    private double fallDistance;

    public Entity(String name, UUID uuid, Location location) {
        this.name = name;
        this.uuid = uuid;
        teleport(location);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Always returns true, while Bukkit's teleport returns false when the teleport fails.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        onGround = location.getY() <= 0;
        fallDistance = 0;
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public boolean isOnGround() {
        return onGround;
    }

    public Collection<Entity> getNearbyEntities(double x, double y, double z) {
        Collection<Entity> entities = getWorld().getNearbyEntities(location, x, y, z);
        entities.remove(this);
        return entities;
    }

    public void tick() {
        double startY = location.getY();
        location.add(velocity);
        fallDistance += Math.max(0, startY - Math.max(location.getY(), 0));
        if (location.getY() <= 0) {
            location.add(0, -location.getY(), 0);
            velocity.setY(0).multiply(0.546);
            if (!onGround)
                land(fallDistance);
            onGround = true;
            fallDistance = 0;
        } else {
            onGround = false;
            velocity = new Vector(velocity.getX() * 0.91, (velocity.getY() - 0.08) * 0.98, velocity.getZ() * 0.91);
        }
    }

    protected void land(double fallDistance) {
    }

    @Override
    public String toString() {
        return name + " at " + location + " velocity " + velocity;
    }
}
