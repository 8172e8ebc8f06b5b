// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_DRAGON_GROWL, ENTITY_GENERIC_HURT, ENTITY_PLAYER_ATTACK_CRIT, ITEM_ARMOR_EQUIP_NETHERITE, ITEM_TRIDENT_HIT
}
