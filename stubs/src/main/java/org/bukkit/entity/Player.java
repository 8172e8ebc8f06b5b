// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps what the player is shown (chat, titles, action bar text, boss bars) for the server and
 * tests to read, and prints it on the console as it happens.
 */
public class Player extends LivingEntity implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private final Spigot spigot = new Spigot();
    private int level;
    public boolean online = true;
    public final List<String> messages = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<BossBar> bossBars = new ArrayList<>();
    public String actionBar = "";

    public Player(String name, UUID uuid, Location location) {
        super(name, uuid, location);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isOnline() {
        return online;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(getName() + " chat: " + message);
    }

    /**
     * The fade, stay and fade-out times are ignored.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        titles.add(title + " " + subtitle);
        System.out.println(getName() + " title: " + titles.get(titles.size() - 1));
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = BaseComponent.toPlainText(components);
            if (position != ChatMessageType.ACTION_BAR) {
                Player.this.sendMessage(text);
            } else if (!text.equals(actionBar)) {
                // The text stays until other text replaces it, while the game fades an action bar
                // message out after a few seconds.
                actionBar = text;
                System.out.println(getName() + " action bar: " + text);
            }
        }
    }
}
