/*
 * Performs an instant sweep: three points at offsets -1, 0 and 1 around the eye location each show
 * a sweep particle and damage within 1 block.
 */
package me.talnovo.swordskillsplus.skills;

import me.talnovo.swordskillsplus.Utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class Horizontal extends Skill {
    @Override
    public void trigger(Player player) {
        for(int i = -1; i <= 1; i++) {
            Location swingLoc = Utils.getLocationOffset(player.getEyeLocation(), i, 1, -0.5, false);
            swingLoc.getWorld().spawnParticle(Particle.SWEEP_ATTACK, swingLoc, 1, 0, 0, 0, 0);
            Utils.damageNear(swingLoc, damage, 1, player);
        }
    }
}
