// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public record Chunk(World getWorld, int chunkX, int chunkZ) {

    /** x and z are within the chunk (0 to 15). */
    public Block getBlock(int x, int y, int z) {
        return new Block(getWorld, chunkX * 16 + x, y, chunkZ * 16 + z);
    }
}
