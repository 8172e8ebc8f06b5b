// Stand-in for the Minecraft/Bukkit server, written for this plug-in: it loads the plug-in from its
// jar, fires its events, runs its commands and scheduled tasks, moves the entities of one flat world
// each tick, and reads console lines that play it.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private static final String HINT = "lines: join|quit|right|left|drop|sneak <player>, hold <player> <ITEM>, level <player> <n>, "
            + "spawn <TYPE> <x> <y> <z>, tp <entity> <x> <y> <z> [<yaw> <pitch>], move <entity> <vx> <vy> <vz>, "
            + "<player>|console /<command> [args], tab <player> /<command> [args], tick [<n>], status, stop";

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    public final World world = new World();
    public final List<String> consoleMessages = new ArrayList<>();
    public final CommandSender console = message -> {
        consoleMessages.add(message);
        System.out.println("console chat: " + message);
    };
    private int drops;

    /** @param folder the working folder, which holds plugins/<name> */
    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        System.out.println("Enabled " + server.load(new File(args[0])).getName() + "; " + HINT);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("? " + e.getMessage() + "; " + HINT);
            }
        }
    }

    /** Loads the plug-in from its jar or classes folder as a server does, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File jarOrFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((command, properties) ->
                commands.put(command.toLowerCase(), new PluginCommand(properties == null ? "" : String.valueOf(properties.getOrDefault("usage", "")))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), commands);
        // Only onEnable is called: a server calls onLoad before it and onDisable at shutdown, and
        // the stop line here disables nothing.
        plugin.onEnable();
        return plugin;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Player getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    @Override
    public Collection<Player> getOnlinePlayers() {
        // This is the live map view, which a caller can change, while Bukkit's view of online
        // players is unmodifiable.
        return players.values();
    }

    /** Runs one console line. */
    public void run(String line) {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "join" -> join(w[1]);
            case "quit" -> quit(player(w[1]));
            case "hold" -> player(w[1]).getInventory().setItemInMainHand(new ItemStack(w[2]));
            case "level" -> player(w[1]).setLevel(Integer.parseInt(w[2]));
            case "spawn" -> System.out.println(world.spawnEntity(location(w, 2, null), EntityType.valueOf(w[1])).getName());
            case "tp" -> entity(w[1]).teleport(location(w, 2, entity(w[1]).getLocation()));
            case "move" -> entity(w[1]).setVelocity(location(w, 2, null).toVector());
            case "right" -> rightClick(player(w[1]));
            case "left" -> pluginManager.callEvent(new PlayerInteractEvent(player(w[1]), Action.LEFT_CLICK_AIR, EquipmentSlot.HAND));
            case "drop" -> drop(player(w[1]));
            case "sneak" -> sneak(player(w[1]));
            case "tab" -> System.out.println(tabComplete(player(w[1]), line.substring(line.indexOf('/') + 1)));
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "status" -> status();
            default -> {
                if (w.length < 2 || !w[1].startsWith("/"))
                    throw new IllegalArgumentException("unknown line");
                dispatch(w[0].equals("console") ? console : player(w[0]), line.substring(line.indexOf('/') + 1));
            }
        }
    }

    private Entity entity(String name) {
        for (Entity entity : world.getEntities()) {
            if (entity.getName().equalsIgnoreCase(name))
                return entity;
        }
        throw new IllegalArgumentException("no entity " + name);
    }

    private Player player(String name) {
        if (entity(name) instanceof Player player)
            return player;
        throw new IllegalArgumentException(name + " is not a player");
    }

    /** x y z from w[from], then yaw and pitch when given, else those of like. */
    private Location location(String[] w, int from, Location like) {
        float yaw = w.length > from + 4 ? Float.parseFloat(w[from + 3]) : like == null ? 0 : like.getYaw();
        float pitch = w.length > from + 4 ? Float.parseFloat(w[from + 4]) : like == null ? 0 : like.getPitch();
        return new Location(world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]), yaw, pitch);
    }

    /** A player joins standing at 0 0 0, looking along +z, with an empty hand and level 0. */
    public Player join(String name) {
        // The UUID is hashed from the bare name, while an offline-mode server hashes
        // "OfflinePlayer:" followed by the name.
        Player player = new Player(name, UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), new Location(world, 0, 0, 0, 0, 0));
        players.put(player.getUniqueId(), player);
        world.getEntities().add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.online = false;
        players.remove(player.getUniqueId());
        world.getEntities().remove(player);
    }

    /** The game fires a right click once for the main hand and once for the off hand. */
    public void rightClick(Player player) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.OFF_HAND));
    }

    /** Unless the event is cancelled the hand becomes empty and the item lies in the world. */
    public void drop(Player player) {
        ItemStack stack = player.getInventory().getItemInMainHand();
        if (stack.getType().equals("AIR"))
            return;
        // The item appears at the eye with no velocity, while the game throws a dropped item
        // forward.
        Item item = new Item("item" + ++drops, player.getEyeLocation(), stack);
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.getInventory().setItemInMainHand(null);
            world.getEntities().add(item);
        }
    }

    /** Press, then release. */
    public void sneak(Player player) {
        pluginManager.callEvent(new PlayerToggleSneakEvent(player, true));
        pluginManager.callEvent(new PlayerToggleSneakEvent(player, false));
    }

    /** Runs a command line, such as "AddSkill Linear R.R.L", typed by the sender. */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null)
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        return commands.get(words[0].toLowerCase()).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Each tick runs the due tasks, then moves every entity. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            for (Entity entity : new ArrayList<>(world.getEntities()))
                entity.tick();
        }
    }

    /** Prints every entity, and the particles and sounds counted since the last status. */
    public void status() {
        for (Entity entity : world.getEntities())
            System.out.println(entity);
        System.out.println("particles " + world.particles + " sounds " + world.sounds);
        world.particles.clear();
        world.sounds.clear();
    }
}
