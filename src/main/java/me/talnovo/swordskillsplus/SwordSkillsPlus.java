/*
 * Bootstraps the plugin on enable: it publishes the instance through a static field, sets up
 * configuration, builds the four managers, registers skills, then wires up the three listeners and
 * the AddSkill command. Other classes reach the managers through the getters on the static
 * instance, so those lookups only work after onEnable has run.
 */
package me.talnovo.swordskillsplus;

import me.talnovo.swordskillsplus.commands.AddSkillCommand;
import me.talnovo.swordskillsplus.listeners.CooldownManaEvents;
import me.talnovo.swordskillsplus.listeners.QuitEvent;
import me.talnovo.swordskillsplus.listeners.SkillCast;
import me.talnovo.swordskillsplus.managers.ConfigManager;
import me.talnovo.swordskillsplus.managers.CooldownManager;
import me.talnovo.swordskillsplus.managers.ManaManager;
import me.talnovo.swordskillsplus.managers.PersistentDataManager;
import me.talnovo.swordskillsplus.managers.SkillManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class SwordSkillsPlus extends JavaPlugin {

    /**
     * Static handle that Utils, the listeners and the command use to reach the scheduler owner and
     * the managers; it is assigned first thing in onEnable.
     */
    public static SwordSkillsPlus plugin;
    private PersistentDataManager persistentDataManager;
    private SkillManager skillManager;
    private ManaManager manaManager;
    private CooldownManager cooldownManager;

    @Override
    public void onEnable() {
        plugin = this;
        ConfigManager.setupConfig();
        persistentDataManager = new PersistentDataManager();
        skillManager = new SkillManager();
        manaManager = new ManaManager();
        cooldownManager = new CooldownManager();
        // Skills are registered after every manager exists and before any listener or command is
        // hooked up.
        skillManager.registerAllSkills();
        Bukkit.getPluginManager().registerEvents(new SkillCast(), this);
        Bukkit.getPluginManager().registerEvents(new CooldownManaEvents(cooldownManager, manaManager), this);
        Bukkit.getPluginManager().registerEvents(new QuitEvent(), this);

        // Executor and tab completer are two separate AddSkillCommand instances; the class has no
        // fields, so they behave the same.
        getCommand("AddSkill").setExecutor(new AddSkillCommand());
        getCommand("AddSkill").setTabCompleter(new AddSkillCommand());
    }

    public PersistentDataManager getPersistentDataManager() {
        return persistentDataManager;
    }

    public SkillManager getSkillManager() {
        return skillManager;
    }

    public ManaManager getManaManager() {
        return manaManager;
    }

    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }
}
