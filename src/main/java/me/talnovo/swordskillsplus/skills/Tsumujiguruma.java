/*
 * Launches the caster up and along their look direction, then checks each tick until they land or
 * go offline. On landing it spawns a 15 by 15 particle grid, stuns and damages living entities in
 * a box reaching 15 blocks each way, and knocks them back. It then puts the caster into a 60-tick
 * backlash. The caster's id stays in QuitEvent.preventFallDamage from launch until landing.
 */
package me.talnovo.swordskillsplus.skills;

import java.util.Collection;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;
import me.talnovo.swordskillsplus.listeners.QuitEvent;

import org.bukkit.Particle;
import org.bukkit.boss.BarColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Tsumujiguruma extends Skill{

    @Override
    public void trigger(Player player) {
        QuitEvent.preventFallDamage.add(player.getUniqueId());
        // Vertical 3 plus the look direction scaled by 3; looking level gives 3 up and 3
        // horizontal.
        player.setVelocity(new Vector(0,3,0).add(player.getLocation().getDirection().multiply(3)));
        // First check runs 5 ticks after launch, then every tick.
        new BukkitRunnable(){
            @Override
            public void run() {
                if(!player.isOnline()){
                    cancel();
                    return;
                }
                if(player.isOnGround()){
                    for(int x=-7;x<=7;x++){
                        for(int z=-7;z<=7;z++) {
                            player.getWorld().spawnParticle(Particle.SONIC_BOOM,player.getLocation().add(x,0,z),1,0,0,0,.05,null,true);
                            player.getWorld().spawnParticle(Particle.FLASH,player.getLocation(),1,0,0,0,.05,null,true);
                        }
                    }
                    Collection<Entity> entities=player.getNearbyEntities(15,15,15);
                    entities.remove(player);
                    // Only living entities other than the caster remain, since each is cast to
                    // LivingEntity below.
                    entities.removeIf(entity -> !(entity instanceof LivingEntity));
                    for(Entity entity:entities){
                        LivingEntity livingEntity=(LivingEntity) entity;
                        Utils.stun(livingEntity,40);
                        Utils.damage(livingEntity,damage,player);
                    }
                    Utils.radiusKnockBack(entities,player.getLocation(),10,6);
                    Utils.stun(player,60);
                    Utils.showLoadingBossbar(player,"&cBacklash", BarColor.RED,60);
                    QuitEvent.preventFallDamage.remove(player.getUniqueId());
                    // Cancelling here makes the landing effects fire once per cast.
                    cancel();
                }
            }
        }.runTaskTimer(SwordSkillsPlus.plugin,5,1);
    }
}
