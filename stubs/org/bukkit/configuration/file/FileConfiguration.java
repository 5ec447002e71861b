// Zástupce Bukkit API: konfigurace.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public record FileConfiguration(Map<String, Object> values) {
    public String getString(String path, String def) {
        return (String) values.getOrDefault(path, def);
    }

    public int getInt(String path, int def) {
        // Non-integer values throw here, where Bukkit returns the default.
        return (Integer) values.getOrDefault(path, def);
    }

    public List<String> getStringList(String path) {
        return (List<String>) values.getOrDefault(path, List.of());
    }
}
