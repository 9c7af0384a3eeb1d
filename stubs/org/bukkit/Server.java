// Stand-in for the Bukkit API, which no registry serves.
// It plays the server: loads the plug-in that plugin.yml names, keeps its commands and listeners.
package org.bukkit;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final CommandSender console = new CommandSender("CONSOLE");

    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
    }

    @SuppressWarnings("unchecked")
    public void load() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Object>) description.getOrDefault("commands", Map.of()))
                .keySet().forEach(name -> commands.put(name, new Command()));
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()))
                .forEach((name, permission) -> permissionDefaults.put(name, String.valueOf(permission.get("default"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"), this);
        plugin.onEnable();
    }

    public Server getPluginManager() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public Command getCommand(String name) { return commands.get(name); }

    public String getPermissionDefault(String permission) { return permissionDefaults.getOrDefault(permission, "op"); }

    public CommandSender getConsoleSender() { return console; }

    public Player join(String name) { return new Player(this, name); }

    /** Calls each @EventHandler method of the listeners whose parameter fits the event. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /** Runs a command line, without its slash, for the sender. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
