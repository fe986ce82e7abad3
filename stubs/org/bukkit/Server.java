// Bukkit API and Minecraft server stand-in: worlds, one plug-in from plugin.yml, ticks.
package org.bukkit;

import java.nio.file.Path;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final List<World> worlds = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private JavaPlugin plugin;
    private Map<String, Object> commands; // those plugin.yml declares

    public World createWorld(int minHeight, int maxHeight) {
        worlds.add(new World(minHeight, maxHeight));
        return worlds.get(worlds.size() - 1);
    }

    public List<World> getWorlds() { return worlds; }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public void tick() { scheduler.tick(); }

    /** Creates and enables the plug-in that plugin.yml names. */
    public JavaPlugin loadPlugin(Path pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, pluginsFolder.resolve(name), name);
        commands = (Map<String, Object>) description.get("commands");
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin(JavaPlugin plugin) { plugin.onDisable(); }

    /** Runs a command line such as "renlelor reload" if plugin.yml declares the command. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        // Only the exact command name matches, so an alias declared in plugin.yml is ignored here,
        // unlike Bukkit.
        if (commands.containsKey(words[0])) {
            plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
