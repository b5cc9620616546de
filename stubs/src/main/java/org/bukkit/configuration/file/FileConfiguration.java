// Stand-in for the Bukkit API, not the real one: a configuration read from and written to a YAML
// file with SnakeYAML. ItemStacks are stored as maps tagged "==" and come back as ItemStacks.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration(Map<String, Object> values) {
        super(values);
    }

    /** An empty configuration when the file is missing or empty. */
    @SuppressWarnings("unchecked")
    public static FileConfiguration loadConfiguration(File file) {
        if (!file.exists())
            return new FileConfiguration(new LinkedHashMap<>());
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Object values = convert(new Yaml().load(reader), false);
            return new FileConfiguration(values == null ? new LinkedHashMap<>() : (Map<String, Object>) values);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(convert(values, true), writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Turns ItemStacks into tagged maps for YAML (toYaml), or tagged maps back into ItemStacks. */
    private static Object convert(Object value, boolean toYaml) {
        if (toYaml && value instanceof ItemStack item)
            return item.serialize();
        if (!toYaml && value instanceof Map<?, ?> map && map.containsKey("=="))
            return ItemStack.deserialize(map);
        if (value instanceof List<?> list)
            return new ArrayList<>(list.stream().map(inner -> convert(inner, toYaml)).toList());
        if (value instanceof Map<?, ?> map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            map.forEach((key, inner) -> copy.put(key, convert(inner, toYaml)));
            return copy;
        }
        return value;
    }
}
