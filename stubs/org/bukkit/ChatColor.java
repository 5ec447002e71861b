// Zástupce Bukkit API: barvy chatu.
package org.bukkit;

public final class ChatColor {
    public static final String GREEN = "§a";
}
