// Stand-in: no registry serves the Bukkit API.
// Loads the plug-in as a server would; main is the console (see README).
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE");

    @SuppressWarnings("unchecked")
    public void load() throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
        ((Map<String, Map<String, Object>>) description.get("permissions"))
                .forEach((name, permission) -> permissionDefaults.put(name, String.valueOf(permission.get("default"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init((String) description.get("name"), this);
        plugin.onEnable();
    }

    /**
     * Returns the server itself, whereas Bukkit's getPluginManager returns a separate
     * PluginManager object.
     */
    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public Command getCommand(String name) { return commands.get(name); }
    public String getPermissionDefault(String permission) { return permissionDefaults.getOrDefault(permission, "op"); }
    public CommandSender getConsoleSender() { return console; }

    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /**
     * Returns nothing and drops the executor's result, so a false result never sends a usage
     * message as Bukkit's command handling does.
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" +");
        Command command = commands.get(words[0]);
        if (command == null) sender.sendMessage("Unknown command.");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            try {
                if (!line.isEmpty()) server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot run \"" + line + "\": " + e.getMessage());
            }
        }
    }

    public void run(String line) {
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
        } else if (words[0].equals("join")) {
            players.put(words[1], new Player(this, words[1]));
        } else if (words[1].startsWith("/")) {
            dispatchCommand(getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
        } else {
            Player player = getPlayer(words[1]);
            switch (words[0]) {
                case "op" -> player.setOp(true);
                case "head" -> {
                    ItemStack head = new ItemStack(Material.PLAYER_HEAD, words.length > 3 ? Integer.parseInt(words[3]) : 1);
                    SkullMeta meta = (SkullMeta) head.getItemMeta();
                    meta.setOwningPlayer(words[2].equals("-") ? null : new Player(this, words[2]));
                    head.setItemMeta(meta);
                    player.getInventory().setItemInOffHand(head);
                }
                case "click" -> {
                    Action action = Action.valueOf(words[2].toUpperCase() + "_CLICK_AIR");
                    callEvent(new PlayerInteractEvent(player, action, EquipmentSlot.HAND));
                    if (action.isRightClick()) callEvent(new PlayerInteractEvent(player, action, EquipmentSlot.OFF_HAND));
                }
                case "show" -> System.out.println(ChatColor.stripColor("main hand: " + player.getInventory().getItemInMainHand()
                        + "\noff hand: " + player.getInventory().getItemInOffHand()));
                default -> throw new IllegalArgumentException("unknown action");
            }
        }
    }

    public Player getPlayer(String name) {
        if (!players.containsKey(name)) throw new IllegalArgumentException(name + " has not joined");
        return players.get(name);
    }
}
