/*
 * Gives every nearby living entity within 6 blocks, not the caster, Speed IV for 1000 ticks. The
 * caster is healed by up to 10 and gets 10 extra max health for 1000 ticks, with a flame trail
 * each tick. A delayed task removes the bonus and stops the trail together, and the modifier is
 * recorded in QuitEvent.healthMods under the caster's UUID.
 */
package me.talnovo.swordskillsplus.skills;

import java.util.Collection;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.listeners.QuitEvent;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Rage extends Skill {
    @Override
    public void trigger(Player player) {
        Collection<Entity> entities = player.getNearbyEntities(6, 6, 6);
        // Only living entities can take potion effects, so anything else is dropped first.
        entities.removeIf(p -> !(p instanceof LivingEntity));
        for(Entity entity : entities) {
            ((LivingEntity)entity).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000, 3, true, true, true));
        }

        AttributeModifier healthModifier = new AttributeModifier("Rage", 10, AttributeModifier.Operation.ADD_NUMBER);
        AttributeInstance healthAttribute = player.getAttribute(Attribute.GENERIC_MAX_HEALTH);

        // The cap is max health read before the modifier is added, so from 18 of 20 the caster
        // reaches 20, not 28.
        player.setHealth(Math.min(player.getHealth()+10, healthAttribute.getValue()));

        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 5, 1);
        player.getWorld().spawnParticle(Particle.FLAME, player.getEyeLocation(), 75, 0.5,1,0.5, 0.2);

        // Each cast adds a fresh modifier, so overlapping casts stack while healthMods keeps only
        // the latest per player.
        healthAttribute.addModifier(healthModifier);
        QuitEvent.healthMods.put(player.getUniqueId(), healthModifier);

        BukkitTask task = new BukkitRunnable() {
            @Override
            public void run() {
                // The trail stops early if the caster leaves; otherwise it runs until the delayed
                // task cancels it.
                if(!player.isOnline()) {
                    this.cancel();
                    return;
                }
                player.getWorld().spawnParticle(Particle.FLAME, player.getEyeLocation(), 10, 0.5,1,0.5, 0.2);
            }
        }.runTaskTimer(SwordSkillsPlus.plugin, 1, 1);

        // After 1000 ticks the max-health bonus is removed and the flame trail stopped.
        Bukkit.getScheduler().runTaskLater(SwordSkillsPlus.plugin, () -> {
            healthAttribute.removeModifier(healthModifier);
            task.cancel();
        }, 1000L);
    }
}
