/*
 * Static helpers shared by skills: area damage, distance-scaled knockback, a temporary movement
 * stun, view-relative position offsets, '&' colour-code translation and a boss bar that fills over
 * a given number of ticks. Stun removal and bar updates are scheduled on the plugin instance, so
 * these helpers need SwordSkillsPlus.plugin to be set.
 */
package me.talnovo.swordskillsplus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Utils {

    public static void damage(LivingEntity entity, double damage, Entity source) {
        entity.damage(damage, source);
    }

    /**
     * Collects entities within a box of half-size radius around location and drops the non-living
     * ones. It then damages each of them except the attacker. The returned collection still
     * contains the attacker if it was in range.
     */
    public static Collection<Entity> damageNear(Location location, double damage, double radius, Entity attacker) {
        Collection<Entity> entities = location.getWorld().getNearbyEntities(location, radius, radius, radius);
        entities.removeIf(entity -> !(entity instanceof LivingEntity));
        for (Entity entity : entities) {
            if (!entity.equals(attacker)) {
                damage((LivingEntity) entity, damage, attacker);
            }
        }
        return entities;
    }

    /**
     * @param source where entities are being knocked from.
     * @param target the entity to knock back.
     * @param force  force of sweeping knockback.
     */
    public static void knockBack(Location source, Entity target, double force) {
        Vector vector = target.getLocation().toVector().subtract(source.toVector());
        vector.normalize().multiply(force);
        // The push is added to the current velocity rather than replacing it, so existing motion
        // is kept.
        target.setVelocity(target.getVelocity().add(vector));
    }

    public static void radiusKnockBack(Collection<Entity> entities, Location source, int radius, double force) {
        for (Entity entity : entities) {
            double distanceSquared = entity.getLocation().distanceSquared(source);
            // Squared distances up to 1 count as 0 and the rest are reduced by 1; force then falls
            // off linearly with squared distance. Example: radius 3, force 2, entity 2 blocks away
            // gives squared 4, rounded 3, factor (9-3)/9 ≈ 0.667, push ≈ 1.33.
            double roundedDistance = distanceSquared <= 1 ? 0 : distanceSquared - 1;
            knockBack(source, entity, ((radius * radius) - roundedDistance) / (radius * radius) * force);
        }
    }

    public static void stun(LivingEntity entity, int time) {
        // An additive -10 pushes movement speed far below normal, holding the entity in place. The
        // same modifier instance is removed after time ticks.
        AttributeModifier modifier = new AttributeModifier("Stun", -10, AttributeModifier.Operation.ADD_NUMBER);
        AttributeInstance speed = entity.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED);
        speed.addModifier(modifier);
        Bukkit.getScheduler().runTaskLater(SwordSkillsPlus.plugin, () -> {
            speed.removeModifier(modifier);
        }, time);
    }


    //measure distances from specified direction and location passed.
    public static Location getLocationOffset(Location location, double left, double forwards, double up, boolean calcY) {
        Vector direction = location.getDirection();
        Location finalLoc = location.clone();
        // With calcY, the forward and sideways steps follow the full look vector including pitch.
        // Without it, the vector is flattened to the horizontal plane first, so looking up or down
        // neither changes height nor shortens the step. The up offset is always world-vertical.
        if (calcY) {
            finalLoc.add(direction.clone().normalize().multiply(forwards));
            finalLoc.add(direction.clone().normalize().multiply(left).rotateAroundY(Math.toRadians(90)));
        } else {
            finalLoc.add(direction.clone().setY(0).normalize().multiply(forwards));
            finalLoc.add(direction.clone().setY(0).normalize().multiply(left).rotateAroundY(Math.toRadians(90)));
        }
        finalLoc.add(0, up, 0);
        return finalLoc;
    }

    public static String colorMessage(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static void showLoadingBossbar(Player player, String title, BarColor color, int time) {
        BossBar bossBar = Bukkit.createBossBar(colorMessage(title), color, BarStyle.SOLID);
        bossBar.addPlayer(player);
        new BukkitRunnable() {
            private int loops = time;

            @Override
            public void run() {
                // Progress is 0 on the first run and reaches 1.0 when loops hits 0, after time+1
                // runs, and then the bar is removed. Example: with time 20 the third run has loops
                // 18, so progress is 0.1.
                bossBar.setProgress(1.0 - ((double) loops / time));
                if (loops == 0) {
                    bossBar.removeAll();
                    cancel();
                    return;
                }
                loops--;
            }

        }.runTaskTimer(SwordSkillsPlus.plugin, 1L, 1L);
    }

    public static List<String> colorList(List<String> list) {
        // Null in gives null out; otherwise a new coloured list is returned and the argument is
        // left unchanged.
        if (list == null)
            return null;
        List<String> newList = new ArrayList<>();
        for (String str : list) {
            newList.add(colorMessage(str));
        }
        return newList;
    }

}
