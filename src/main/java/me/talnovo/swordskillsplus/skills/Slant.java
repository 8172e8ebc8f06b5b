/*
 * Spawns a slanted line of red dust points offset from the caster, damaging and playing a sound at
 * each point, then calls Utils.stun on the caster and shows a 20-tick Backlash boss bar.
 */
package me.talnovo.swordskillsplus.skills;

import me.talnovo.swordskillsplus.Utils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.entity.Player;

/**
 * Native sword skill that creates a small beam in front of the player
 */
public class Slant extends Skill {
    @Override
    public void trigger(Player player) {
        Location location=player.getLocation();
        // Twenty steps, i from 10 down to -9: the first offset runs 2.0 to -1.8 while the others
        // rise .5 to 2.4 and 0 to 1.9, forming the slant.
        for(int i=10;i>-10;i--){
            Location loc=Utils.getLocationOffset(location,i*.2,.5+((10-i)*.1),(10-i)*.1,false);
            loc.getWorld().spawnParticle(Particle.REDSTONE,loc,1,0,0,0,0,new Particle.DustOptions(Color.RED,1));
            Utils.damageNear(loc,damage,1,player);
            loc.getWorld().playSound(loc, Sound.ITEM_TRIDENT_HIT,1,0);
        }
        Utils.stun(player,20);
        Utils.showLoadingBossbar(player,"&cBacklash", BarColor.RED,20);
    }
}
