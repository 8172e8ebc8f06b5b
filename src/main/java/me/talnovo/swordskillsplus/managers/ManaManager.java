package me.talnovo.swordskillsplus.managers;

import java.util.HashMap;
import java.util.UUID;

import me.talnovo.swordskillsplus.Utils;

import org.bukkit.entity.Player;

public class ManaManager {
    // Mana Map
    private final HashMap<UUID, Integer> playerMana = new HashMap<>();

    // Mana getters/setters
    private int getPlayerMana(Player p) {
        // The player must already have an entry, set by refillPlayerMana, before this or manaCost
        // is called.
        return playerMana.get(p.getUniqueId());
    }

    private void setPlayerMana(Player p, int mana) {
        playerMana.put(p.getUniqueId(), mana);
    }

    private int getPlayerManaRegen(Player p) {
        // Level 0 regenerates 1 per call, level 10 regenerates 3.
        return 1 + (p.getLevel() / 5);
    }

    private int getPlayerMaxMana(Player p) {
        // Level 0 gives 20, level 5 gives 120. The result is always a multiple of 20.
        return (p.getLevel() * 20) + 20;
    }

    // This method subtracts the mana cost from a players current mana
    public boolean manaCost(Player player, int manaNeeded) {
        // The cost is taken in full or not at all. Mana is never partly deducted.
        if (getPlayerMana(player) >= manaNeeded) {
            setPlayerMana(player, getPlayerMana(player) - manaNeeded);
            return true;
        }
        return false;
    }

    // These methods handle a person refilling their mana, regenerating mana, and removing the player when they quit
    public void refillPlayerMana(Player player) {
        playerMana.put(player.getUniqueId(), getPlayerMaxMana(player));
    }

    public void manaRegen(Player player) {
        setPlayerMana(player, Math.min(getPlayerMaxMana(player), getPlayerMana(player) + getPlayerManaRegen(player)));
    }

    public void playerQuit(Player player) {
        playerMana.remove(player.getUniqueId());
    }

    // This method generates the mana action bar string
    public String getManaMessage(Player player) {
        // Each of the 20 bar units is worth level+1 mana, which is never zero. At level 4 the max
        // is 100, 5 per unit, so 37 mana colours 7 units blue.
        int manaPerUnit = getPlayerMaxMana(player)/20;
        int unitsToColor = getPlayerMana(player)/manaPerUnit;

        StringBuilder manaMessage = new StringBuilder("&9");
        for(int i = 0; i < 20; i++) {
            // At full mana unitsToColor is 20 and never matches, so the whole bar stays blue.
            if(unitsToColor == i) manaMessage.append("&7");
            manaMessage.append("▓");
        }

        String spaces = " ".repeat(15);
        return Utils.colorMessage(spaces + manaMessage + spaces);
    }
}
