// Bukkit API stand-in: an in-memory world.
package org.bukkit;

import java.util.*;
import org.bukkit.block.data.BlockData;

public class World {

    private final int minHeight;
    private final int maxHeight;
    public final Map<List<Integer>, BlockData> blocks = new HashMap<>();
    private final List<Chunk> loadedChunks = new ArrayList<>();
    // No renderer: each effect asked for is kept as "WHAT at x,y,z"
    public final List<String> effects = new ArrayList<>();

    public World(int minHeight, int maxHeight) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    public int getMinHeight() { return minHeight; }

    public int getMaxHeight() { return maxHeight; }

    /**
     * Each call adds a new entry, so a chunk loaded twice is listed twice; Bukkit lists each
     * loaded chunk once.
     */
    public Chunk loadChunk(int chunkX, int chunkZ) {
        loadedChunks.add(new Chunk(this, chunkX, chunkZ));
        return loadedChunks.get(loadedChunks.size() - 1);
    }

    public Chunk[] getLoadedChunks() { return loadedChunks.toArray(new Chunk[0]); }

    public void spawnParticle(Particle particle, Location at, int count, double dx, double dy, double dz, double speed) {
        effects.add(particle + " at " + at.x() + "," + at.y() + "," + at.z());
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        effects.add(sound + " at " + at.x() + "," + at.y() + "," + at.z());
    }
}
