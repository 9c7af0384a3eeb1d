// Stand-in: no registry serves the Bukkit API.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), DARK_GRAY('8'), RED('c'), YELLOW('e'), WHITE('f'), GOLD('6'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }
    /**
     * Removes the section sign plus any following character and throws on null, whereas Bukkit's
     * stripColor removes only valid colour and format codes and returns null for null.
     */
    public static String stripColor(String text) { return text.replaceAll("\u00A7.", ""); }
    @Override
    public String toString() { return "\u00A7" + code; }
}
