package com.renlelor.cauldron;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.world.ChunkLoadEvent;

/**
 * Reacts to block and world events that can put water above a cauldron. Every handler reads the
 * config when it runs, so a reload takes effect without re-registering.
 */
public class WaterCauldronListener implements Listener {

    private final CauldronManager manager;
    private final BedrockCauldronPlugin plugin;

    public WaterCauldronListener(BedrockCauldronPlugin plugin, CauldronManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    // Catch any physics update on a cauldron
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockPhysics(BlockPhysicsEvent event) {
        // MONITOR runs after all other handlers. With ignoreCancelled, events that were already
        // cancelled are skipped.
        if (!isEnabled()) return;
        Block block = event.getBlock();
        Material type = block.getType();

        // Only care about cauldrons
        if (type != Material.CAULDRON && type != Material.WATER_CAULDRON) return;

        // Check if any water source is now above the cauldron
        int searchHeight = plugin.getConfig().getInt("search-height", 1);
        // fillInstantly leaves a full cauldron untouched, so repeated physics events on it cost
        // only this check.
        if (manager.hasWaterAbove(block, searchHeight)) {
            triggerFillBlock(block);
        }
    }

    // Water provider placed above a cauldron, or cauldron placed below water
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        if (!isEnabled()) return;
        Location placedLoc = event.getBlockPlaced().getLocation();

        // Deferred one tick so the check sees the world after the placement has completed.
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            Block placed = placedLoc.getBlock();
            if (CauldronManager.isWaterProvider(placed)) {
                // If a water source or waterlogged block is placed, find a cauldron below and fill it
                triggerFillBelow(placed);
                return;
            }
            Material type = placed.getType();
            if (type == Material.CAULDRON || type == Material.WATER_CAULDRON) {
                int searchHeight = plugin.getConfig().getInt("search-height", 1);
                if (manager.hasWaterAbove(placed, searchHeight)) {
                    triggerFillBlock(placed);
                }
            }
        });
    }

    // Bucket emptied — may place a water source block in the world
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBucketEmpty(PlayerBucketEmptyEvent event) {
        if (!isEnabled()) return;
        // Only a plain water bucket passes; every other bucket type returns here.
        if (event.getBucket() != Material.WATER_BUCKET) return;
        Location blockLoc = event.getBlock().getLocation();

        // Check if bucket empty created water source or waterlogs a block, and fill below
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            Block block = blockLoc.getBlock();
            if (CauldronManager.isWaterProvider(block)) {
                triggerFillBelow(block);
            }
        });
    }

    // Liquid flowing into a block
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockFromTo(BlockFromToEvent event) {
        if (!isEnabled()) return;

        // Only trigger fill check if water flowed into a block that is a water provider
        Location toLoc = event.getToBlock().getLocation();
        // This event fires before the liquid moves, so the target is read one tick later. Flowing
        // water with a level above 0 does not count, so mostly waterlogged targets or newly formed
        // sources trigger a fill.
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            Block toBlock = toLoc.getBlock();
            if (CauldronManager.isWaterProvider(toBlock)) {
                // If water landed in waterlogged block or water source, look below and fill cauldron
                triggerFillBelow(toBlock);
            }
        });
    }

    // Chunk load — fill cauldrons under water in the newly loaded chunk
    @EventHandler(priority = EventPriority.MONITOR)
    public void onChunkLoad(ChunkLoadEvent event) {
        if (!isEnabled()) return;
        int searchHeight = plugin.getConfig().getInt("search-height", 1);
        boolean dripParticles = plugin.getConfig().getBoolean("drip-particles", true);
        boolean dripSound = plugin.getConfig().getBoolean("drip-sound", true);
        manager.scanChunk(event.getChunk(), searchHeight, dripParticles, dripSound);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /**
     * After water lands at waterBlock, walk downward looking for a cauldron
     * and fill it instantly.
     */
    private void triggerFillBelow(Block waterBlock) {
        // Walks down at most searchHeight blocks, without stopping at solid blocks in between, and
        // fills only the nearest cauldron it finds.
        int searchHeight = plugin.getConfig().getInt("search-height", 1);
        for (int i = 1; i <= searchHeight; i++) {
            Block candidate = waterBlock.getRelative(0, -i, 0);

            Material type = candidate.getType();
            if (type == Material.CAULDRON || type == Material.WATER_CAULDRON) {
                triggerFillBlock(candidate);
                return; // Only fills first found cauldron
            }
        }
    }

    private void triggerFillBlock(Block cauldron) {
        // Effect settings are read at fill time, so a reload changes them immediately.
        boolean dripParticles = plugin.getConfig().getBoolean("drip-particles", true);
        boolean dripSound = plugin.getConfig().getBoolean("drip-sound", true);
        manager.fillInstantly(cauldron, dripParticles, dripSound);
    }

    private boolean isEnabled() {
        return plugin.getConfig().getBoolean("bedrock-fill-enabled", true);
    }
}
