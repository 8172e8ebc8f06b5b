/*
 * Captures the caster's eye location, calls Utils.stun on the caster for 20 ticks with a Charging
 * boss bar, then starts run, which reschedules itself each tick. Each run sweeps points along the
 * captured look direction, damaging and knocking back entities near each point.
 */
package me.talnovo.swordskillsplus.skills;

import java.util.Collection;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.boss.BarColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Native sword skill that's basically a earthshatter
 */

public class Tsujikaze extends Skill {
    @Override
    public void trigger(Player player) {
        // Captured once, so every later sweep uses this spot and direction even if the caster
        // moves.
        Location location=player.getEyeLocation();
        // load up skill by disabling movement
        Utils.stun(player,20);
        Utils.showLoadingBossbar(player,"&cCharging...",BarColor.RED,20);
        Bukkit.getScheduler().runTaskLater(SwordSkillsPlus.plugin,()->{
            run(location,1,player);
        },20);
    }

    public void run(Location location,int time,Player caster){
        for (int i=30;i>-30;i--) {
            // i from 30 to -29 steps i/3 blocks, from 10 ahead to about 9.7 behind; damage adds
            // i/5, so +6 at the front point and -5.8 at the rear.
            Location newLoc=location.clone().add(location.getDirection().multiply(i/3d));
            newLoc.getWorld().spawnParticle(Particle.WAX_OFF,newLoc,1,0,0,0,0);
            Collection<Entity> entities=Utils.damageNear(newLoc,damage+(i/5d),1,caster);
            entities.remove(caster);
            Utils.radiusKnockBack(entities,newLoc,1,1);
        }
        // Starting at time 1, the last sweep is at time 101, so 101 sweeps run one tick apart.
        if(time>100) return;
        Bukkit.getScheduler().runTaskLater(SwordSkillsPlus.plugin,()->{
            run(location,time+1,caster);
        },1);
    }
}
