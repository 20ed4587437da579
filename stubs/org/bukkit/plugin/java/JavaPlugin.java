// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** The server sets server, version and configFile (plugins/NAME/config.yml) before onEnable. */
public class JavaPlugin {
	public Server server;
	public String version;
	public File configFile;
	FileConfiguration config;

	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	public Command getCommand(String name) { return server.commands.get(name); }
	public JavaPlugin getDescription() { return this; }
	public String getVersion() { return version; }

	/**
	 * Reads only the file, without the defaults that Bukkit takes from the jar's config.yml.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			if (configFile.exists()) try (Reader r = new FileReader(configFile)) {
				config.map = new Yaml().load(r);
			} catch (IOException e) { throw new UncheckedIOException(e); }
		}
		return config;
	}

	/**
	 * Write errors throw here; Bukkit only logs them.
	 */
	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try (Writer w = new FileWriter(configFile)) {
			new Yaml().dump(getConfig().map, w);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
