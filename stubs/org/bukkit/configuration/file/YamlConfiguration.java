// Zástupce Bukkit API: čtení souboru YAML.
package org.bukkit.configuration.file;

import java.io.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    public static FileConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            // Bukkit instead logs and returns empty configuration.
            throw new UncheckedIOException(e);
        }
    }
}
