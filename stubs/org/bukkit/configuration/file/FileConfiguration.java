// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

/**
 * Reads only top-level YAML keys, so dotted paths are not nested as in Bukkit; save() takes no
 * file, unlike Bukkit's save(File).
 */
public class FileConfiguration {
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private Map<String, Object> values = new LinkedHashMap<>();
	private final File file;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.exists()) {
				values = new Yaml().load(Files.readString(file.toPath()));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String getString(String path) {
		return (String) values.getOrDefault(path, defaults.get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (values.getOrDefault(path, defaults.get(path)) instanceof List<?> saved) {
			saved.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(values::putIfAbsent);
		}
		return this;
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
