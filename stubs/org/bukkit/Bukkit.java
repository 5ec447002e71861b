// Zástupce serveru Minecraftu: plánovač, konzole a start pluginu.
package org.bukkit;

import java.io.File;
import java.util.Scanner;
import java.util.concurrent.*;

import cz.solvolix.webcommand.WebcommandPlugin;
import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit implements CommandSender {
    private static final Bukkit server = new Bukkit();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    public static void main(String[] args) {
        WebcommandPlugin plugin = new WebcommandPlugin();
        plugin.setDataFolder(new File("plugins/WebCommand"));
        plugin.onEnable();

        Scanner scanner = new Scanner(System.in);
        while (scanner.hasNextLine()) {
            String name = scanner.nextLine().trim();
            if (!plugin.onCommand(server, new Command(name), name, new String[0])) {
                System.out.println("Neznámý příkaz: " + name);
            }
        }
    }

    public static Bukkit getServer() {
        return server;
    }

    public static Bukkit getScheduler() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server;
    }

    // Tick je 50 ms
    public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
        timer.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the task at once on the calling thread, where Bukkit schedules it for the next tick on
     * the main thread.
     */
    public void runTask(JavaPlugin plugin, Runnable task) {
        task.run();
    }

    /**
     * Only prints the line, where Bukkit executes the command.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        System.out.println("Spouštím příkaz: " + commandLine);
    }

    public void broadcastMessage(String message) {
        System.out.println(message);
    }
}
