package me.talnovo.swordskillsplus.managers;

import java.io.File;
import java.io.IOException;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.skills.Skill;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages config.yml, which holds per-skill Mana, Cooldown and Damage values keyed by the skill
 * ID.
 */
public class ConfigManager {
    private static File config;

    // This method auto-generates the config file when we start the plugin
    public static void setupConfig() {
        File dataFolder = SwordSkillsPlus.plugin.getDataFolder();
        config = new File(dataFolder, "config.yml");
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }
        // The new file is empty, so every getter falls back to its default until keys are added.
        if (!config.exists()) {
            try {
                config.createNewFile();
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    // A bunch of getter methods to get a certain section that is dynamic by reading the config.yml if applicable
    // Defaults are set in the calls to config.get___(ID, default);
    public static int getSkillManaCost(Skill skill) {
        // The file is read again on every call, so edits take effect without a reload. The key is
        // "<skill ID>.Mana", for example "Linear.Mana".
        return YamlConfiguration.loadConfiguration(config).getInt(SwordSkillsPlus.plugin.getSkillManager().getSkillID(skill) + ".Mana", 20);
    }

    public static int getSkillCooldown(Skill skill) {
        return YamlConfiguration.loadConfiguration(config).getInt(SwordSkillsPlus.plugin.getSkillManager().getSkillID(skill) + ".Cooldown", 20);
    }

    public static double getSkillDamage(Skill skill) {
        return YamlConfiguration.loadConfiguration(config).getDouble(SwordSkillsPlus.plugin.getSkillManager().getSkillID(skill) + ".Damage", 5);
    }
}
