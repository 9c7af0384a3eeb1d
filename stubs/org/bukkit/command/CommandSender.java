// Stand-in: no registry serves the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<>();

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    public List<String> getMessages() { return messages; }

    /**
     * Stores and prints the text with colour codes stripped, unlike Bukkit, which keeps them.
     */
    public void sendMessage(String message) {
        String text = ChatColor.stripColor(message);
        messages.add(text);
        System.out.println("[to " + name + "] " + text);
    }
}
