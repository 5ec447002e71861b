/*
 * Polls a configured HTTP endpoint every two seconds off the main thread, reads the integer
 * "count" from its JSON reply, and runs the configured console commands once the count reaches
 * trigger-count. After each firing, lastTrigger moves to the next multiple of trigger-count, so
 * the commands fire once per band of counts rather than on every poll. The reloadwebcommand
 * command rereads config.yml and resets this state, so the next qualifying poll fires again.
 */
package cz.solvolix.webcommand;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class WebcommandPlugin extends JavaPlugin {
    private File configFile;
    private FileConfiguration config;
    private int clickCount = 0;
    private boolean commandsExecuted = false;
    /**
     * Next count at which the commands may fire again; while it is 0, only trigger-count gates the
     * first firing.
     */
    private int lastTrigger = 0;
    private String counterUrl;

    @Override
    public void onEnable() {
        // Načtení konfigurace
        configFile = new File(getDataFolder(), "config.yml");
        // The bundled default is copied only when the file is absent, and saveResource with false
        // never overwrites an existing file.
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            saveResource("config.yml", false);
        }
        // The config is loaded straight from the file; counter-url falls back to the default URL
        // when the key is missing, and the polling period of 20 * 2 ticks is two seconds.
        config = YamlConfiguration.loadConfiguration(configFile);

        // Načtení URL na counter.php
        counterUrl = config.getString("counter-url", "http://counter.example/counter.php");

        // Plánovač pro pravidelné kontrolování webu
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, this::checkWeb, 0, 20 * 2); // Každé dvě sekundy
    }

    /**
     * Runs on an asynchronous scheduler thread; a non-200 status and any IOException are only
     * logged, and the next poll retries.
     */
    private void checkWeb() {
        HttpURLConnection conn = null;
        InputStream responseStream = null;

        try {
            // Připojení k webu
            URL url = new URL(counterUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();

            int responseCode = conn.getResponseCode();

            if (responseCode == 200) {
                responseStream = conn.getInputStream();
                InputStreamReader reader = new InputStreamReader(responseStream);
                // The \A delimiter makes the whole body a single token, and an empty body yields
                // an empty string.
                Scanner scanner = new Scanner(reader).useDelimiter("\\A");
                String jsonResponse = scanner.hasNext() ? scanner.next() : "";
                scanner.close();

                // JSON parsování
                JsonObject jsonObject = JsonParser.parseString(jsonResponse).getAsJsonObject();
                clickCount = jsonObject.get("count").getAsInt();
                int triggerCount = config.getInt("trigger-count", 10000);  // Výchozí na 10 000

                if (clickCount >= triggerCount && clickCount >= lastTrigger) {
                    getLogger().info("Počet kliknutí dosáhl nebo překročil " + triggerCount);
                    List<String> commands = config.getStringList("commands");
                    for (String command : commands) {
                        // Server commands must run on the main thread, so each one is queued with
                        // runTask instead of being dispatched from this async thread.
                        Bukkit.getServer().getScheduler().runTask(this,
                                () -> Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command));
                    }
                    commandsExecuted = true;
                    lastTrigger = (clickCount / triggerCount + 1) * triggerCount;
                }

                if (clickCount < lastTrigger) {
                    commandsExecuted = false;
                }
            } else {
                getLogger().warning("Nepodařilo se načíst data z webu, HTTP kód odpovědi: " + responseCode);
            }
        } catch (IOException e) {
            getLogger().severe("Chyba při komunikaci se serverem: " + e.getMessage());
        } finally {
            // Zavření streamu a připojení
            if (responseStream != null) {
                // The stream is closed and the connection dropped whether the request succeeded or
                // threw.
                try {
                    responseStream.close();
                } catch (IOException e) {
                    getLogger().severe("Chyba při uzavírání streamu: " + e.getMessage());
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("reloadwebcommand")) {
            reloadWebCommand();
            return true;
        }
        // Returning false for other commands lets Bukkit show the command's usage message.
        return false;
    }

    private void reloadWebCommand() {
        config = YamlConfiguration.loadConfiguration(configFile);
        counterUrl = config.getString("counter-url", "http://counter.example/counter.php");
        getLogger().info("Konfigurace pluginu byla znovu načtena.");
        clickCount = 0;
        commandsExecuted = false;
        // Zeroing lastTrigger means the next poll with a count at or above trigger-count fires the
        // commands again.
        lastTrigger = 0;

        // Broadcastuj zprávu o resetu
        Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "Plugin byl reloadnut.");
    }
}
