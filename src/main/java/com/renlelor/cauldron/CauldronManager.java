/*
 * Fills cauldrons to their maximum water level when a water provider sits within a set number of
 * blocks directly above them. scanLoadedChunks passes each loaded chunk of every world to
 * scanChunk, which tests each cauldron with hasWaterAbove and fills it through fillInstantly. The
 * listener calls the same checks for single blocks. The plugin reference is used only to reach the
 * server's worlds.
 */
package com.renlelor.cauldron;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Levelled;
import org.bukkit.block.data.Waterlogged;

public class CauldronManager {

    private final BedrockCauldronPlugin plugin;

    public CauldronManager(BedrockCauldronPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * A null block is ignored. An empty CAULDRON becomes a full WATER_CAULDRON, and a
     * WATER_CAULDRON is raised only when below its maximum level, so a full one plays no effects
     * again. Any other block type is left unchanged.
     */
    public void fillInstantly(Block cauldron, boolean dripParticles, boolean dripSound) {
        if (cauldron == null) return;
        Material type = cauldron.getType();

        if (type == Material.CAULDRON) {
            // Empty cauldron -> set to WATER_CAULDRON with max level
            cauldron.setType(Material.WATER_CAULDRON);
            // The data is read after setType so that it belongs to the new water cauldron type,
            // which is what makes the Levelled cast hold.
            Levelled data = (Levelled) cauldron.getBlockData();
            data.setLevel(data.getMaximumLevel());
            cauldron.setBlockData(data);
            CauldronFillTask.playEffects(cauldron, dripParticles, dripSound);
        } else if (type == Material.WATER_CAULDRON) {
            Levelled data = (Levelled) cauldron.getBlockData();
            if (data.getLevel() < data.getMaximumLevel()) {
                data.setLevel(data.getMaximumLevel());
                cauldron.setBlockData(data);
                CauldronFillTask.playEffects(cauldron, dripParticles, dripSound);
            }
        }
    }

    /**
     * Checks the blocks 1 to searchHeight directly above. With searchHeight 3, a cauldron at y=10
     * checks y=11, 12 and 13. A searchHeight of 0 or less never enters the loop and returns false.
     */
    public boolean hasWaterAbove(Block cauldron, int searchHeight) {
        for (int i = 1; i <= searchHeight; i++) {
            Block above = cauldron.getRelative(0, i, 0);
            if (isWaterProvider(above)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts water only when it is a source block, and counts any block that is currently
     * waterlogged. It is static so the listener can call it without the manager.
     */
    public static boolean isWaterProvider(Block block) {
        if (block.getType() == Material.WATER) {
            if (block.getBlockData() instanceof Levelled levelled) {
                return levelled.getLevel() == 0; // Level 0 is a source block
            }
        }
        // Waterlogged logic for block data
        if (block.getBlockData() instanceof Waterlogged waterlogged) {
            return waterlogged.isWaterlogged();
        }
        return false;
    }

    /**
     * Walks all 16x16 columns of the chunk, using coordinates relative to the chunk. The y loop
     * stops at maxY - 2, so the top layer is skipped: with heights -64 to 320, y runs from -64 to
     * 318.
     */
    public void scanChunk(Chunk chunk, int searchHeight, boolean dripParticles, boolean dripSound) {
        int minY = chunk.getWorld().getMinHeight();
        int maxY = chunk.getWorld().getMaxHeight();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = minY; y < maxY - 1; y++) {
                    Block b = chunk.getBlock(x, y, z);
                    Material type = b.getType();
                    if ((type == Material.CAULDRON || type == Material.WATER_CAULDRON)
                            && hasWaterAbove(b, searchHeight)) {
                        fillInstantly(b, dripParticles, dripSound);
                    }
                }
            }
        }
    }

    /**
     * Cost grows with loaded chunks times world height, and the whole scan runs in one call.
     */
    public void scanLoadedChunks(int searchHeight, boolean dripParticles, boolean dripSound) {
        for (World world : plugin.getServer().getWorlds()) {
            for (Chunk chunk : world.getLoadedChunks()) {
                scanChunk(chunk, searchHeight, dripParticles, dripSound);
            }
        }
    }
}
