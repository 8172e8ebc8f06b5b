/*
 * Drives the repeating timers for cooldowns and mana. The constructor starts a task that calls
 * CooldownManager.everyTick every tick, and each join refills the player's mana and starts a
 * per-player task. That task regenerates mana every 20 runs and redraws the mana message on the
 * action bar every run. It calls playerQuit and stops itself once the player is offline.
 */
package me.talnovo.swordskillsplus.listeners;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.managers.CooldownManager;
import me.talnovo.swordskillsplus.managers.ManaManager;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class CooldownManaEvents implements Listener {

    private final ManaManager manaManager;
    private final CooldownManager cooldownManager;

    public CooldownManaEvents(CooldownManager cooldownManager, ManaManager manaManager) {
        this.manaManager = manaManager;
        this.cooldownManager = cooldownManager;
        // Cooldowns tick down once per server tick, whoever is online.
        Bukkit.getScheduler().runTaskTimer(SwordSkillsPlus.plugin, cooldownManager::everyTick, 1L, 1L);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        manaManager.refillPlayerMana(player);
        new BukkitRunnable() {

            int i = 0;

            @Override
            public void run() {
                // Going offline is the task's only exit: playerQuit runs once and the task cancels
                // before any further regen or action-bar update.
                if (player == null || !player.isOnline()) {
                    manaManager.playerQuit(player);
                    cancel();
                    return;
                }
                // i counts runs from 0, so regen happens on runs 1, 21, 41 and so on, about once a
                // second at 20 ticks per second.
                if (i % 20 == 0) {
                    manaManager.manaRegen(player);
                }
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(manaManager.getManaMessage(player)));
                i++;
            }
        }.runTaskTimer(SwordSkillsPlus.plugin, 1L, 1L);
    }
}
