/*
 * Stores skill names on items in their persistent data container, one string entry per key
 * combination, with the combination's characters joined by dots to form the key. addSkill writes
 * an entry, getSkill reads one back and resolves the name through the skill manager's
 * registeredSkills, and getAllSkills turns every stored key back into a character list mapped to
 * its skill name.
 */
package me.talnovo.swordskillsplus.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.skills.Skill;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class PersistentDataManager {
    // Stores the skill name on the item under a key built from the key combination
    public ItemStack addSkill(ItemStack itemStack, String skill, Character[] skillKey) {
        // The key is the plugin namespace plus the joined combination, so ['l','r','l'] becomes
        // "l.r.l".
        NamespacedKey namespacedKey = new NamespacedKey(SwordSkillsPlus.plugin, buildSkillString(skillKey));
        ItemMeta itemMeta = itemStack.getItemMeta();

        itemMeta.getPersistentDataContainer().set(namespacedKey, PersistentDataType.STRING, skill);

        // getItemMeta hands back a copy, so the changed meta must be set back for the entry to
        // stay on the item.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public HashMap<List<Character>, String> getAllSkills(ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        // Returns null rather than an empty map when the item has no meta.
        if(itemMeta == null) return null;

        HashMap<List<Character>, String> skills = new HashMap<>();

        for(NamespacedKey namespacedKey : itemMeta.getPersistentDataContainer().getKeys()) {
            String[] keyStroke = namespacedKey.getKey().split("\\.");
            // Only keys of one to three dot-separated parts count, and each part gives its first
            // character, so "l.r" becomes [l, r].
            if(keyStroke.length > 0 && keyStroke.length < 4) {
                List<Character> strokes = new ArrayList<>();
                for (String s : keyStroke)
                    strokes.add(s.charAt(0));
                // get throws IllegalArgumentException when the stored value is not a string, and
                // such entries are left out.
                try {
                    skills.put(strokes, itemMeta.getPersistentDataContainer().get(namespacedKey, PersistentDataType.STRING));
                } catch (IllegalArgumentException ignored) {}
            }
        }
        return skills;
    }


    // return null if there is no valid NBT found
    public Skill getSkill(ItemStack itemStack, Character[] skillKey) {
        NamespacedKey namespacedKey = new NamespacedKey(SwordSkillsPlus.plugin, buildSkillString(skillKey));
        ItemMeta itemMeta = itemStack.getItemMeta();
        if(itemMeta == null) return null;

        String skillReturn = itemMeta.getPersistentDataContainer().get(namespacedKey, PersistentDataType.STRING);
        // No entry stored for this combination.
        if(skillReturn == null) return null;

        // Still null when the stored name is not a key of registeredSkills.
        return SwordSkillsPlus.plugin.getSkillManager().registeredSkills.get(skillReturn);
    }

    // Builds a combination.combination.combination based on array
    private String buildSkillString(Character[] array) {
        // array[0] must exist, so an empty combination throws here.
        StringBuilder keyBuilder = new StringBuilder(String.valueOf(array[0]));
        for(int i = 1; i < array.length; i++) {
            keyBuilder.append(".").append(array[i]);
        }
        return keyBuilder.toString();
    }
}
