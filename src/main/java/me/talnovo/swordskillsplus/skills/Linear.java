/*
 * Launches the caster along their view at speed 3.5 with a 0.5 upward push, then each tick
 * damages, marks and knocks back everything within 1 block until the caster's speed drops below 1.
 */
package me.talnovo.swordskillsplus.skills;

import java.util.Collection;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Linear extends Skill {
    @Override
    public void trigger(Player player) {
        player.setVelocity(player.getEyeLocation().getDirection().normalize().multiply(3.5).add(new Vector(0,0.5,0)));
        new BukkitRunnable() {
            @Override
            public void run() {
                // The first check runs one tick after the launch; if speed has already fallen
                // below 1, no hits land.
                if(player.getVelocity().length() < 1) {
                    this.cancel();
                    return;
                }
                Collection<Entity> entities = Utils.damageNear(player.getLocation(), damage, 1, player);
                // The caster is taken out of the returned collection so only others get the
                // effects and knockback.
                entities.remove(player);
                for(Entity entity : entities) {
                    entity.getWorld().spawnParticle(Particle.EXPLOSION_NORMAL, entity.getLocation(), 1, 0,0,0,0.2);
                    entity.getWorld().playSound(entity.getLocation(), Sound.ENTITY_GENERIC_HURT, 3F, 0.5F);
                    Utils.knockBack(player.getLocation(), entity, 2);
                }
                player.getWorld().spawnParticle(Particle.CLOUD, player.getLocation(), 2, 1,1,1,0.1);
            }
        }.runTaskTimer(SwordSkillsPlus.plugin, 1,1);
        // The crit sound plays once at launch, after the task is scheduled, not on each tick.
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_ATTACK_CRIT, 1F, 0.2F);
    }
}
