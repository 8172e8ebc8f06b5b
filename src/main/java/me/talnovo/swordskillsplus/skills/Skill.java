package me.talnovo.swordskillsplus.skills;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;
import me.talnovo.swordskillsplus.managers.ConfigManager;
import me.talnovo.swordskillsplus.managers.CooldownManager;

import org.bukkit.entity.Player;

/**
 * Base class for all skills
 */
public abstract class Skill {
    protected double damage;

    /**
     * Casts the skill to a player
     *
     * @param player The player to cast the skill to.
     */
    public void cast(Player player){
        // Damage is reread from config on every cast, so trigger always sees the current
        // configured value.
        damage=ConfigManager.getSkillDamage(this); // set damage
        // check cooldown
        CooldownManager cooldownManager=SwordSkillsPlus.plugin.getCooldownManager();
        if(cooldownManager.getPlayerCooldown(player,this)>0){
            // Cooldown is kept in ticks; dividing by 20d prints seconds, e.g. 50 ticks shows 2.5.
            player.sendMessage(Utils.colorMessage("&cThis skill is in cooldown for "+cooldownManager.getPlayerCooldown(player,this)/20d+" more seconds!"));
            return;
        }
        // check if enough mana and take away mana cost
        if(SwordSkillsPlus.plugin.getManaManager().manaCost(player,ConfigManager.getSkillManaCost(this))){
            trigger(player); // trigger skill
            // Cooldown starts only after trigger returns and only if mana was paid; a failed mana
            // check leaves no cooldown.
            cooldownManager.addCooldown(player,this,ConfigManager.getSkillCooldown(this)); // add cooldown
        }else{
            player.sendMessage(Utils.colorMessage("&cYou don't have enough mana to do this!"));
        }
    }

    public abstract void trigger(Player player);
}
