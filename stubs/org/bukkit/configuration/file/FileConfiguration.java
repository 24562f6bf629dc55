// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.configuration.file;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** The settings of a YAML file, loaded with snakeyaml and written back by save. */
public class FileConfiguration extends ConfigurationSection {
	private final File file;

	public FileConfiguration(File file) {
		super(load(file));
		this.file = file;
	}

	private static Map<String, Object> load(File file) {
		if (!file.exists()) {
			return new LinkedHashMap<String, Object>();
		}
		try (Reader reader = new FileReader(file, UTF_8)) {
			Map<String, Object> values = new Yaml().load(reader);
			return values == null ? new LinkedHashMap<String, Object>() : values;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file, UTF_8)) {
			new Yaml(options).dump(values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
