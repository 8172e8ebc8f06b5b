/*
 * Development skill: messages the caster "yay!" and spawns a cow and a sheep, each at a different
 * offset of 2 from the caster's location.
 */
package me.talnovo.swordskillsplus.skills;

import me.talnovo.swordskillsplus.Utils;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Skill for testing/development uses
 */
public class TestSkill extends Skill {
    @Override
    public void trigger(Player player) {
        player.sendMessage("yay!");
        Location location=player.getLocation();
        player.getWorld().spawnEntity(Utils.getLocationOffset(location,2,0,0,true), EntityType.COW);
        player.getWorld().spawnEntity(Utils.getLocationOffset(location,0,2,0,true), EntityType.SHEEP);
    }
}
