/*
 * Casts a homing dash only when the caster is already moving faster than 0.25. The dash aims at
 * the first living entity hit by the view ray within 15 blocks, or else at the targeted block or a
 * point 15 blocks ahead. A repeating task steers the caster there and, on arrival or timeout,
 * lands the hit, knocks nearby entities back, returns the caster to the starting eye location and
 * applies a 40-tick stun. The caster's UUID stays in QuitEvent.preventFallDamage from trigger
 * until that finish.
 */
package me.talnovo.swordskillsplus.skills;

import java.util.function.Predicate;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;
import me.talnovo.swordskillsplus.listeners.QuitEvent;

import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.boss.BarColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class FlashingPenetrator extends Skill {
    @Override
    public void cast(Player player) {
        // At or below 0.25 the cast is refused with a message and the base cast is never reached.
        if (player.getVelocity().length() > 0.25)
            super.cast(player);
        else player.sendMessage(Utils.colorMessage("&cYou need to move FAST to cast this spell!"));
    }

    @Override
    public void trigger(Player player) {
        Location eyeLoc = player.getEyeLocation();
        QuitEvent.preventFallDamage.add(player.getUniqueId());

        Location targetPoint;
        LivingEntity target;

        // The filter excludes the caster so the ray cannot report them.
        RayTraceResult ray = player.getWorld().rayTraceEntities(eyeLoc, eyeLoc.getDirection(), 15, Predicate.not(p -> p == player));

        if(ray != null && ray.getHitEntity() instanceof LivingEntity le) {
            targetPoint = le.getLocation();
            target = le;
        } else {
            target = null;
            Block block = player.getTargetBlockExact(15, FluidCollisionMode.NEVER);
            // getTargetBlockExact gives null when no block is within 15, and the point 15 blocks
            // along the view is used instead.
            targetPoint = block == null ? eyeLoc.clone().add(eyeLoc.getDirection().multiply(15)) : block.getLocation();
        }

        new BukkitRunnable() {
            private int loop = 0;
            private Location targetLoc = targetPoint;
            @Override
            public void run() {
                // A living target is re-read each tick, so the dash follows a moving entity.
                if(target != null)
                    targetLoc = target.getLocation();
                // Velocity is reset every third tick to point from the caster to the target at
                // speed 3.
                if(loop % 3 == 0)
                    player.setVelocity(targetLoc.clone().add(player.getLocation().multiply(-1).toVector()).toVector().normalize().multiply(3));
                player.getWorld().spawnParticle(Particle.FLAME, player.getLocation(), 15, 0.5,0.5,0.5,0.2);
                // Ends within 2 blocks of the target, or once loop passes 100, on the 102nd run at
                // most, so an unreachable target still finishes.
                if(player.getLocation().add(targetLoc.toVector().multiply(-1)).length() <= 2 || loop > 100) {
                    // Without an entity target, a quarter of the damage hits everything within 5
                    // blocks.
                    if(target != null)
                        Utils.damage(target, damage, player);
                    else
                        Utils.damageNear(player.getLocation(), damage/4D, 5, player);
                    player.setVelocity(new Vector(0, 5, 0));
                    player.getWorld().spawnParticle(Particle.FLASH, player.getLocation(), 4, 0, 0, 0, 0);
                    Utils.radiusKnockBack(player.getNearbyEntities(4, 4, 4), player.getLocation(), 4, 2);
                    player.setVelocity(new Vector(0, -5, 0));
                    // The caster is returned to the eye location saved when trigger ran.
                    player.teleport(eyeLoc);
                    Utils.stun(player, 40);
                    Utils.showLoadingBossbar(player, "&cBacklash", BarColor.RED, 40);
                    // Removed only here, so the fall-damage exemption covers the whole dash and
                    // ends with it.
                    QuitEvent.preventFallDamage.remove(player.getUniqueId());
                    this.cancel();
                    return;
                }
                loop++;
            }
        }.runTaskTimer(SwordSkillsPlus.plugin, 5, 1);
    }
}
