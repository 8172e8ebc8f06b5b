// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

/**
 * A flat world whose ground surface is y = 0. Every entity has a box 0.6 wide and 1.8 high standing
 * on its location. Particles and sounds are only counted.
 */
public class World {
    private final List<Entity> entities = new ArrayList<>();
    private final Map<EntityType, Integer> spawned = new EnumMap<>(EntityType.class);
    public final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
    public final Map<Sound, Integer> sounds = new EnumMap<>(Sound.class);

    public List<Entity> getEntities() {
        return entities;
    }

    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        Collection<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location l = entity.getLocation();
            if (Math.abs(l.getX() - location.getX()) <= x + 0.3 && Math.abs(l.getZ() - location.getZ()) <= z + 0.3
                    && l.getY() <= location.getY() + y && l.getY() + 1.8 >= location.getY() - y)
                found.add(entity);
        }
        return found;
    }

    /**
     * A null filter throws here, where Bukkit treats null as accepting every entity.
     */
    public RayTraceResult rayTraceEntities(Location start, Vector direction, double maxDistance, Predicate<Entity> filter) {
        Vector dir = direction.clone().normalize();
        double[] origin = {start.getX(), start.getY(), start.getZ()};
        double[] step = {dir.getX(), dir.getY(), dir.getZ()};
        double[] size = {0.6, 1.8, 0.6};
        Entity nearest = null;
        double nearestDistance = maxDistance;
        for (Entity entity : entities) {
            if (!filter.test(entity))
                continue;
            Location l = entity.getLocation();
            double[] min = {l.getX() - 0.3, l.getY(), l.getZ() - 0.3};
            double near = 0;
            double far = nearestDistance;
            for (int i = 0; i < 3 && near <= far; i++) {
                if (step[i] == 0) {
                    if (origin[i] < min[i] || origin[i] > min[i] + size[i])
                        near = Double.POSITIVE_INFINITY;
                    continue;
                }
                double t1 = (min[i] - origin[i]) / step[i];
                double t2 = (min[i] + size[i] - origin[i]) / step[i];
                near = Math.max(near, Math.min(t1, t2));
                far = Math.min(far, Math.max(t1, t2));
            }
            if (near <= far) {
                nearest = entity;
                nearestDistance = near;
            }
        }
        // The result carries only the entity, with no hit position or face as Bukkit gives.
        return nearest == null ? null : new RayTraceResult(nearest);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        int number = spawned.merge(type, 1, Integer::sum);
        // Every type becomes a LivingEntity named by type and count, e.g. cow1, even types Bukkit
        // spawns as non-living entities.
        LivingEntity mob = new LivingEntity(type.name().toLowerCase(Locale.ROOT) + number, UUID.randomUUID(), location);
        entities.add(mob);
        return mob;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null, false);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, data, false);
    }

    /**
     * Data is never checked here, while Bukkit throws when it is not of the particle's data type.
     */
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data, boolean force) {
        particles.merge(particle, count, Integer::sum);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.merge(sound, 1, Integer::sum);
    }
}
