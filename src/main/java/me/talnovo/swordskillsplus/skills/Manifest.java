/*
 * Grants the caster 15 extra armor and a 200-tick Speed II effect, and removes the armor modifier
 * after 1000 ticks. The modifier is also recorded in QuitEvent.armorMods under the caster's UUID.
 */
package me.talnovo.swordskillsplus.skills;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.listeners.QuitEvent;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Manifest extends Skill {
    @Override
    public void trigger(Player player) {
        AttributeModifier modifier = new AttributeModifier("Manifest",
                15,
                AttributeModifier.Operation.ADD_NUMBER);
        AttributeInstance instance = player.getAttribute(Attribute.GENERIC_ARMOR);
        // Each cast builds a new modifier, so overlapping casts add their armor together while
        // armorMods keeps only the latest one per player.
        instance.addModifier(modifier);
        QuitEvent.armorMods.put(player.getUniqueId(), modifier);
        player.getWorld().spawnParticle(Particle.TOTEM, player.getLocation(), 75, 0,0,0,1);
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1, false, false, false));
        player.getWorld().playSound(player.getLocation(), Sound.ITEM_ARMOR_EQUIP_NETHERITE, 1F, 1F);
        // Removal uses the captured attribute instance, 1000 ticks later, five times as long as
        // the Speed effect.
        Bukkit.getScheduler().runTaskLater(SwordSkillsPlus.plugin, () -> {
            instance.removeModifier(modifier);
        }, 1000L);
    }
}
