/*
 * Runs a charged dash: the caster is stunned for 12 ticks, then launched along their view at speed
 * 4. From tick 14, two ticks after the launch is scheduled, a repeating task trails particles each
 * tick until speed falls below 1, when it lays down an arc of damaging points and stops.
 */
package me.talnovo.swordskillsplus.skills;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FellCrescent extends Skill {
    @Override
    public void trigger(Player player) {
        Utils.stun(player, 12);
        Utils.showLoadingBossbar(player, "&cCharging...", BarColor.RED, 12);
        Bukkit.getScheduler().runTaskLater(SwordSkillsPlus.plugin, () -> player.setVelocity(player.getEyeLocation().getDirection().normalize().multiply(4)), 12L);
        new BukkitRunnable() {
            @Override
            public void run() {
                if(player.getVelocity().length() < 1) {
                    Location playerLoc = player.getLocation();
                    for(int i = 20; i > -20; i--) {
                        // i runs from 20 down to -19, giving 40 points; the second offset peaks at
                        // 4.5 when i is 0 and falls to 2.5 at i=20, shaping the curve, while the
                        // third moves from 2 at i=20 to 0.05 at i=-19.
                        Location particleLoc = Utils.getLocationOffset(playerLoc, 0.1*i, 2.5 + ((20-Math.abs(i))*0.1), i*0.05 + 1, false);
                        particleLoc.getWorld().spawnParticle(Particle.REDSTONE, particleLoc, 1, 0,0,0,0, new Particle.DustOptions(Color.ORANGE, 1F));
                        Utils.damageNear(particleLoc, damage, 1, player);
                        particleLoc.getWorld().playSound(particleLoc, Sound.ITEM_TRIDENT_HIT, 1F, 0);
                    }
                    // No return follows cancel, so the trail particles still spawn on this last
                    // run.
                    this.cancel();
                }
                player.getWorld().spawnParticle(Particle.REDSTONE, player.getLocation(), 40, 2, 0, 2, 0,
                        new Particle.DustOptions(Color.ORANGE, 1F));
                player.getWorld().spawnParticle(Particle.FLASH, player.getLocation(), 1, 0,0,0,0);
            }
        }.runTaskTimer(SwordSkillsPlus.plugin, 14L, 1L);
    }
}
