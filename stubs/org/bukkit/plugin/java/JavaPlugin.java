// Bukkit API stand-in: the base of a plug-in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private Path configFile;
    private Logger logger;
    private FileConfiguration config;

    public final void init(Server server, Path dataFolder, String name) {
        this.server = server;
        this.configFile = dataFolder.resolve("config.yml");
        this.logger = Logger.getLogger(name);
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Server getServer() { return server; }

    public Logger getLogger() { return logger; }

    /** Copies the jar's config.yml unless one is there. */
    public void saveDefaultConfig() {
        try {
            if (Files.notExists(configFile)) {
                Files.createDirectories(configFile.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        try {
            // A missing file throws here and the jar's config.yml gives no defaults; Bukkit yields
            // an empty configuration backed by those defaults.
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
