// Stand-in for the Permissions plug-in (stubs/): not the real plug-in; only what Tuto calls.
package com.nijikokun.bukkit.Permissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.nijiko.permissions.PermissionHandler;

/**
 * Reads plugins/Permissions/config.yml, which lists the nodes of each player by name, e.g.
 * "Steve: [tuto.list, tuto.create]". The server loads it only where that file exists.
 */
public class Permissions extends JavaPlugin {
	public static final String CONFIG = "config.yml";

	private PermissionHandler handler;

	@Override
	public void onEnable() {
		Map<String, List<String>> nodes = null;
		try (Reader reader = new InputStreamReader(new FileInputStream(new File(this.getDataFolder(), CONFIG)), StandardCharsets.UTF_8)) {
			nodes = new Yaml().load(reader);
		} catch (IOException e) {
			this.getLogger().severe("Cannot read " + CONFIG + ": " + e);
		}
		this.handler = new PermissionHandler(nodes != null ? nodes : new HashMap<String, List<String>>());
	}

	public PermissionHandler getHandler() {
		return this.handler;
	}
}
