/*
 * Handles the AddSkill command and its tab completion. A player names a registered skill and a
 * dot-separated input sequence, and the item in their main hand is replaced by the stack that
 * PersistentDataManager.addSkill returns for that skill and sequence. Returning false for a wrong
 * argument count, an unknown skill or an empty sequence part lets the server show the command's
 * usage.
 */
package me.talnovo.swordskillsplus.commands;

import java.util.ArrayList;
import java.util.List;

import me.talnovo.swordskillsplus.SwordSkillsPlus;
import me.talnovo.swordskillsplus.Utils;
import me.talnovo.swordskillsplus.managers.PersistentDataManager;
import me.talnovo.swordskillsplus.managers.SkillManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.StringUtil;

public class AddSkillCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("You have to be a player to execute this command");
            return true;
        }
        Player player = (Player) sender;
        if (args.length == 2) {
            SkillManager skillManager = SwordSkillsPlus.plugin.getSkillManager();
            PersistentDataManager persistentDataManager = SwordSkillsPlus.plugin.getPersistentDataManager();
            if (!skillManager.registeredSkills.containsKey(args[0]))
                return false;
            ItemStack item = player.getInventory().getItemInMainHand();
            // Only the first character of each dot-separated part is kept, so "R.Right.S" becomes
            // R, R, S. An empty middle part as in "R..S" rejects the command, while split drops
            // trailing empty parts, so "R.S." gives R, S.
            String[] strArray = args[1].split("\\.");
            Character[] array = new Character[strArray.length];
            for (int i = 0; i < array.length; i++) {
                if (strArray[i].isEmpty())
                    return false;
                array[i] = strArray[i].charAt(0);
            }
            try {
                // Any NullPointerException thrown while adding the skill is reported to the player
                // as an item that cannot take a skill.
                player.getInventory().setItemInMainHand(persistentDataManager.addSkill(item, args[0], array));
            } catch (NullPointerException e) {
                player.sendMessage(Utils.colorMessage("&cSeems like you can't add a skill to this item!"));
                return true;
            }
            player.sendMessage(Utils.colorMessage("&aSuccessfully added the " + args[0] + " skill to the item (for input " + args[1] + ")"));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Only the first argument is completed, using the registered skill names that start with
        // what was typed; null for later arguments leaves completion to the server's default.
        if (args.length == 1) {
            return StringUtil.copyPartialMatches(args[0], new ArrayList<>(SwordSkillsPlus.plugin.getSkillManager().registeredSkills.keySet()), new ArrayList<>());
        }
        return null;
    }
}
