// Stand-in for the Bukkit API, not the real one: the colour and format codes the plug-in uses.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), RED('c'), BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    /** Drops each § together with the character after it. */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?s)§.", "");
    }
}
