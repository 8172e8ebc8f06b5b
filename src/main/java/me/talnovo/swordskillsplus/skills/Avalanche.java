/*
 * Drives a skill that, each tick, damages around and marks a point one block above the caster's
 * eyes until the caster's speed drops below 1, then finishes with a ring of hits around the caster
 * and a stun. The repeating task starts one tick after trigger and cancels itself on that
 * finishing run.
 */
package me.talnovo.swordskillsplus.skills;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Avalanche extends Skill {
    @Override
    public void trigger(Player player) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // The speed check comes first, so a caster already slow on the first run gets only
                // the ring.
                if(player.getVelocity().length() < 1) {
                    Location playerLoc = player.getLocation();
                    // The small offset keeps the vector non-zero when looking straight up or down
                    // before Y is flattened; the result is horizontal with length 2, the ring's
                    // radius.
                    Vector vector = playerLoc.getDirection().add(new Vector(0.1,0,0.1)).setY(0).normalize().multiply(2);
                    // rotateAroundY takes radians, so 360 steps of 1 radian each scatter points
                    // around the radius-2 circle rather than placing one per degree.
                    for (int i = 0; i < 360; i++) {
                        Location particleLoc = playerLoc.clone().add(vector);
                        particleLoc.getWorld().spawnParticle(Particle.REDSTONE, particleLoc, 1, 0,0,0,0, new Particle.DustOptions(Color.BLACK, 1F));
                        Utils.damageNear(particleLoc, damage, 1.5, player);
                        particleLoc.getWorld().playSound(particleLoc, Sound.ITEM_TRIDENT_HIT, 1F, 0);
                        vector.rotateAroundY(1);
                    }
                    // The 20-tick stun and matching boss bar are the closing penalty.
                    Utils.stun(player, 20);
                    Utils.showLoadingBossbar(player, "&cBacklash", BarColor.RED, 20);
                    this.cancel();
                    return;
                }
                Location location = player.getEyeLocation().add(0,1,0);
                Utils.damageNear(location, damage, 2, player);
                player.getWorld().spawnParticle(Particle.REDSTONE, location, 5, 0.1,0,0.1,0,
                        new Particle.DustOptions(Color.GRAY, 1F));
            }
        }.runTaskTimer(SwordSkillsPlus.plugin, 1, 1);
    }
}
