/*
 * Bukkit plugin entry point that fills cauldrons lying under water. On enable it builds one
 * CauldronManager, registers a WaterCauldronListener with it, then scans chunks that are already
 * loaded, because the listener's chunk-load handler only covers chunks loaded afterwards. The
 * manager must exist before the listener is registered, since the listener receives it through its
 * constructor. The admin command reloads the config and rescans, so the search-height and drip
 * flags take effect again for cauldrons already in the world.
 */
package com.renlelor.cauldron;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class BedrockCauldronPlugin extends JavaPlugin {

    private CauldronManager cauldronManager;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when no config file exists yet, so edits a server
        // owner has made are kept.
        saveDefaultConfig();

        cauldronManager = new CauldronManager(this);

        // Register listeners (pass `this` so listener has plugin reference)
        getServer().getPluginManager().registerEvents(
                new WaterCauldronListener(this, cauldronManager), this);

        // Scan all currently loaded chunks
        int searchHeight = getConfig().getInt("search-height", 1);
        boolean dripParticles = getConfig().getBoolean("drip-particles", true);
        boolean dripSound = getConfig().getBoolean("drip-sound", true);
        // This only fills cauldrons and never empties them, so running it again on reload is
        // harmless for cauldrons already full.
        cauldronManager.scanLoadedChunks(searchHeight, dripParticles, dripSound);

        getLogger().info("BedrockCauldron v1.0.6 enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("BedrockCauldron disabled.");
    }

    @Override
    public boolean onCommand(CommandSender sender,
                             Command command,
                             String label, String[] args) {
        // Returning false for any other command name tells Bukkit the command was not handled
        // here.
        if (!command.getName().equalsIgnoreCase("renlelor")) return false;
        if (!sender.hasPermission("renlelor.admin")) {
            sender.sendMessage("§cYou do not have permission to use this command.");
            return true;
        }
        // Only the exact single argument "reload" matches (case ignored); anything else, including
        // no arguments, falls through to the usage message.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            reloadConfig();
            // Rescan loaded chunks with the reloaded config
            int searchHeight = getConfig().getInt("search-height", 1);
            boolean dripParticles = getConfig().getBoolean("drip-particles", true);
            boolean dripSound = getConfig().getBoolean("drip-sound", true);
            cauldronManager.scanLoadedChunks(searchHeight, dripParticles, dripSound);
            sender.sendMessage("§aBedrockCauldron configuration reloaded.");
            return true;
        }
        sender.sendMessage("§eUsage: /renlelor reload");
        return true;
    }
}
