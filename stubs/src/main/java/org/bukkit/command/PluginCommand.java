// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

/** A command declared in plugin.yml, run as the server runs it. */
public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /** Shows the usage, with <command> replaced by the label, when the executor returns false. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        try {
            if (!executor.onCommand(sender, this, label, args)) {
                for (String line : getUsage().replace("<command>", label).split("\n"))
                    sender.sendMessage(line);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    /** Asks the completer; where it returns null, offers the online players' names that start with the last word. */
    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        List<String> completions = completer == null ? null : completer.onTabComplete(sender, this, label, args);
        if (completions != null)
            return completions;
        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getServer().getOnlinePlayers())
            names.add(player.getName());
        return StringUtil.copyPartialMatches(args[args.length - 1], names, new ArrayList<>());
    }
}
