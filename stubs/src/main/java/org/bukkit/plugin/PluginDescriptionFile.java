// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What a plugin.yml says: name, main class, version and commands (each with its aliases and usage). */
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		this.yaml = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public PluginDescriptionFile(String name, String version, String main) {
		this.yaml = new LinkedHashMap<String, Object>();
		this.yaml.put("name", name);
		this.yaml.put("version", version);
		this.yaml.put("main", main);
	}

	public String getName() {
		// A missing name gives "null" here; Bukkit rejects a plugin.yml without a name.
		return String.valueOf(this.yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(this.yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(this.yaml.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) this.yaml.get("commands");
		return commands != null ? commands : new LinkedHashMap<String, Map<String, Object>>();
	}
}
