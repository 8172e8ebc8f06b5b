/*
 * Holds shared static per-player state. Health and armour attribute modifiers stored in the maps
 * are taken off the player's attributes when they quit, and fall damage is cancelled for any UUID
 * in preventFallDamage.
 */
package me.talnovo.swordskillsplus.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent implements Listener {

    /**
     * This class only reads the list, checking it with contains on every fall-damage event.
     */
    public static List<UUID> preventFallDamage = new ArrayList<>();

    public static final HashMap<UUID, AttributeModifier> healthMods = new HashMap<>();
    public static final HashMap<UUID, AttributeModifier> armorMods = new HashMap<>();

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Each map holds at most one modifier per player; a player with no entry in a map is left
        // untouched for that attribute.
        AttributeModifier healthMod = healthMods.get(e.getPlayer().getUniqueId());
        AttributeModifier armorMod = armorMods.get(e.getPlayer().getUniqueId());
        if (healthMod != null) {
            e.getPlayer().getAttribute(Attribute.GENERIC_MAX_HEALTH).removeModifier(healthMod);
        }
        if (armorMod != null) {
            e.getPlayer().getAttribute(Attribute.GENERIC_ARMOR).removeModifier(armorMod);
        }
    }

    @EventHandler
    public void onFallDamage(EntityDamageEvent e) {
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL)
            return;
        if (preventFallDamage.contains(e.getEntity().getUniqueId())) {
            e.setCancelled(true);
        }
    }
}
