/*
 * Tracks per-player skill cooldowns as tick counts, keyed first by player UUID and then by skill.
 * addCooldown sets a count, getPlayerCooldown reads it (zero when absent), and everyTick, which
 * must run once per server tick, counts every entry down and drops it on reaching zero.
 */
package me.talnovo.swordskillsplus.managers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import me.talnovo.swordskillsplus.skills.Skill;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CooldownManager {

    // Easy way to track player cooldowns
    private final HashMap<UUID, HashMap<Skill, Integer>> cooldownMap = new HashMap<>();

    // Getters for player cooldowns
    public HashMap<Skill, Integer> getPlayerCooldowns(Player player) {
        // Null or offline players get a fresh map that is not stored here.
        if(player == null || !player.isOnline()) return new HashMap<>();
        HashMap<Skill, Integer> skillsIntegerHashMap = cooldownMap.get(player.getUniqueId());
        if(skillsIntegerHashMap == null) skillsIntegerHashMap = new HashMap<>();
        // Storing the map even when it is new means later callers read and change the same
        // instance.
        cooldownMap.put(player.getUniqueId(), skillsIntegerHashMap);
        return skillsIntegerHashMap;
    }

    public double getPlayerCooldown(Player player, Skill skill) {
        return getPlayerCooldowns(player).getOrDefault(skill, 0);
    }

    // Adds a cooldown amount in ticks to the player cooldown list
    public void addCooldown(Player player, Skill skill, int cooldownTicks) {
        HashMap<Skill, Integer> skillsIntegerHashMap = getPlayerCooldowns(player);
        skillsIntegerHashMap.put(skill, cooldownTicks);
        cooldownMap.put(player.getUniqueId(), skillsIntegerHashMap);
    }

    // This is ran every tick, it handles subtracting cooldown, and removing it if it is <= 0
    public void everyTick() {
        for(UUID uuid : cooldownMap.keySet()) {
            // Bukkit.getPlayer gives null for an offline player, so that player's entry is
            // replaced by an empty map when it is stored below, clearing their cooldowns.
            HashMap<Skill, Integer> playerCooldowns = getPlayerCooldowns(Bukkit.getPlayer(uuid));
            for(Iterator<Skill> iterator = playerCooldowns.keySet().iterator(); iterator.hasNext();) {
                Skill skill = iterator.next();
                // Example: a cooldown of 2 becomes 1 on the first tick and 0 on the second, when
                // it is removed; a start value of zero or less is removed on the first tick.
                playerCooldowns.put(skill, playerCooldowns.get(skill)-1);
                if(playerCooldowns.get(skill) <= 0)
                    iterator.remove();
            }
            cooldownMap.put(uuid, playerCooldowns);
        }
    }
}
