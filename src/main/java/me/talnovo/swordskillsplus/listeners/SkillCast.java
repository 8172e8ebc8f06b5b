/*
 * Turns clicks, sneaks and item drops into a rolling sequence of up to three input letters per
 * player: R for right click, L for left click, Q for drop and S for starting to sneak. After each
 * input it checks whether the item has a skill bound to that sequence. Sequences live in castMap
 * keyed by UUID. A match casts the skill and clears the sequence; otherwise the sequence grows
 * until a fourth input restarts it. Items carrying skills show the current sequence as a title.
 */
package me.talnovo.swordskillsplus.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;
import me.talnovo.swordskillsplus.managers.PersistentDataManager;
import me.talnovo.swordskillsplus.skills.Skill;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class SkillCast implements Listener {

    //Map of Cast inputs assigned to player triggers.

    private final HashMap<UUID, List<Character>> castMap = new HashMap<>();


    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        // Only the main-hand event is used, since an interaction fires once per hand and the
        // second one would add a duplicate letter.
        if (e.getHand() != EquipmentSlot.HAND)
            return;
        if (item.getItemMeta() == null)
            return;
        Action action = e.getAction();
        // Any action other than a right click, including a left click, adds L only once a sequence
        // exists, so plain attacks or mining never start one.
        if (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR) {
            addCharToPlayer(player, 'R');
        } else if (castMap.containsKey(player.getUniqueId())) {
            addCharToPlayer(player, 'L');
        }
        checkCast(player, item);
    }


    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        Player player = e.getPlayer();
        ItemStack item = e.getItemDrop().getItemStack();
        if (item.getItemMeta() == null)
            return;
        addCharToPlayer(player, 'Q');
        // The dropped stack is checked instead of the main hand, and the drop is cancelled only
        // when it completed a cast, so the item stays.
        if (checkCast(player, item))
            e.setCancelled(true);
    }

    @EventHandler
    public void onSneak(PlayerToggleSneakEvent e) {
        if (!e.isSneaking())
            return;
        Player player = e.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item.getItemMeta() == null)
            return;
        addCharToPlayer(e.getPlayer(), 'S');
        checkCast(player, item);
    }

    private boolean checkCast(Player player, ItemStack item) {
        List<Character> list = castMap.get(player.getUniqueId());
        if (list == null)
            return false;
        PersistentDataManager dataManager = SwordSkillsPlus.plugin.getPersistentDataManager();
        if (dataManager.getAllSkills(item).size() > 0) {
            // Missing positions show as '?', so after R then S the subtitle reads R, S, ?.
            char first = list.size() > 0 ? list.get(0) : '?';
            char second = list.size() > 1 ? list.get(1) : '?';
            char third = list.size() > 2 ? list.get(2) : '?';
            player.sendTitle(Utils.colorMessage("&0"), Utils.colorMessage("&e" + first + "&7, &e" + second + "&7, &e" + third), 10, 30, 15);
        }
        // getSkill is asked with the exact sequence so far; with no match the sequence is kept for
        // the next input.
        Skill skill = dataManager.getSkill(item, list.toArray(new Character[0]));
        if (skill == null) {
            return false;
        }
        skill.cast(player);
        castMap.remove(player.getUniqueId());
        return true;
    }

    private void addCharToPlayer(Player player, Character cha) {
        List<Character> list = castMap.get(player.getUniqueId());
        if (list == null)
            list = new ArrayList<>();
        // A full list is cleared before adding, so a fourth input starts a new sequence: R, R, S
        // followed by L leaves just L.
        if (list.size() >= 3)
            list.clear();
        list.add(cha);
        castMap.put(player.getUniqueId(), list);
    }


}
