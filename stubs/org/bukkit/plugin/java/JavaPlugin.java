// Zástupce Bukkit API: základ pluginu.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.*;

public abstract class JavaPlugin {
    private File dataFolder;

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public void setDataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void saveResource(String resourcePath, boolean replace) {
        try {
            // The replace flag is ignored, and an existing file throws, where Bukkit skips it with
            // a warning.
            Files.copy(getClass().getResourceAsStream("/" + resourcePath), new File(dataFolder, resourcePath).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Logger getLogger() {
        return Logger.getGlobal();
    }
}
