// Zástupce Bukkit API: odesílatel příkazu.
package org.bukkit.command;

public interface CommandSender {
}
