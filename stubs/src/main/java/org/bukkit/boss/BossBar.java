// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {
    private final String title;
    private final List<Player> players = new ArrayList<>();
    private double progress = 1;

    public BossBar(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setProgress(double progress) {
        if (progress < 0 || progress > 1)
            throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        this.progress = progress;
    }

    /**
     * Unlike Bukkit's bar, a player added twice is listed twice, and each change is printed.
     */
    public void addPlayer(Player player) {
        players.add(player);
        player.bossBars.add(this);
        System.out.println(player.getName() + " boss bar shown: " + title);
    }

    public void removeAll() {
        for (Player player : players) {
            player.bossBars.remove(this);
            System.out.println(player.getName() + " boss bar removed: " + title);
        }
        players.clear();
    }
}
