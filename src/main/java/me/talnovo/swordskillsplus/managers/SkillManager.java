/*
 * Holds the registry that maps each skill's string ID to its one shared instance.
 * registerAllSkills fills it with ten skills, and getSkillID maps an instance back to its ID,
 * which config lookups use as the prefix of their keys.
 */
package me.talnovo.swordskillsplus.managers;

import java.util.HashMap;

import me.talnovo.swordskillsplus.skills.Avalanche;
import me.talnovo.swordskillsplus.skills.FellCrescent;
import me.talnovo.swordskillsplus.skills.FlashingPenetrator;
import me.talnovo.swordskillsplus.skills.Horizontal;
import me.talnovo.swordskillsplus.skills.Linear;
import me.talnovo.swordskillsplus.skills.Manifest;
import me.talnovo.swordskillsplus.skills.Rage;
import me.talnovo.swordskillsplus.skills.Skill;
import me.talnovo.swordskillsplus.skills.Slant;
import me.talnovo.swordskillsplus.skills.Tsujikaze;
import me.talnovo.swordskillsplus.skills.Tsumujiguruma;

public class SkillManager {
    /**
     * Items store these IDs as strings, so renaming a key makes items carrying the old name
     * resolve to null.
     */
    public HashMap<String, Skill> registeredSkills = new HashMap<>();

    // Given a skill, this method returns the string ID of the skill to
    // allow for lookup within the registeredSkills hashmap
    public String getSkillID(Skill skill) {
        // Linear scan comparing by identity, so only the exact registered instance matches and any
        // other instance, even of the same class, gives null.
        for(String string : registeredSkills.keySet()) {
            if(registeredSkills.get(string) == skill) {
                return string;
            }
        }
        return null;
    }

    /**
     * Calling this again replaces every instance, so references held from before no longer match
     * in getSkillID.
     */
    public void registerAllSkills() {
        registeredSkills.put("Linear", new Linear());
        registeredSkills.put("Avalanche", new Avalanche());
        registeredSkills.put("Horizontal", new Horizontal());
        registeredSkills.put("Slant", new Slant());
        registeredSkills.put("FellCrescent", new FellCrescent());
        registeredSkills.put("Tsujikaze", new Tsujikaze());
        registeredSkills.put("FlashingPenetrator", new FlashingPenetrator());
        registeredSkills.put("Tsumujiguruma", new Tsumujiguruma());
        registeredSkills.put("Manifest", new Manifest());
        registeredSkills.put("Rage", new Rage());
    }
}
