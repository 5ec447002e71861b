// Zástupce Bukkit API: konfigurace.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public class FileConfiguration {
    private final Map<String, Object> values;

    FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String path, String def) {
        return (String) values.getOrDefault(path, def);
    }

    public int getInt(String path, int def) {
        return (Integer) values.getOrDefault(path, def);
    }

    public List<String> getStringList(String path) {
        return (List<String>) values.getOrDefault(path, List.of());
    }
}
