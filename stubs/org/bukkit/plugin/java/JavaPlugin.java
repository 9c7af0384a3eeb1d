// Stand-in: no registry serves the Bukkit API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    private String name;
    private Server server;

    public final void init(String name, Server server) {
        this.name = name;
        this.server = server;
    }

    public abstract void onEnable();

    public String getName() { return name; }
    public Server getServer() { return server; }
    /**
     * A plain named Logger; Bukkit gives a PluginLogger that prefixes messages with the plugin
     * name.
     */
    public Logger getLogger() { return Logger.getLogger(name); }
    public Command getCommand(String name) { return server.getCommand(name); }
}
