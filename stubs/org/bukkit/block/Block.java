// Bukkit API stand-in.
package org.bukkit.block;

import java.util.List;
import org.bukkit.*;
import org.bukkit.block.data.BlockData;

public record Block(World getWorld, int x, int y, int z) {

    public Location getLocation() {
        return new Location(getWorld, x, y, z);
    }

    public Material getType() {
        return getBlockData().getMaterial();
    }

    public void setType(Material type) {
        setBlockData(type.createBlockData());
    }

    /**
     * Edits to this stored data change the world; Bukkit returns a copy.
     */
    public BlockData getBlockData() {
        return getWorld.blocks.getOrDefault(List.of(x, y, z), Material.AIR.createBlockData());
    }

    public void setBlockData(BlockData data) {
        getWorld.blocks.put(List.of(x, y, z), data);
    }

    public Block getRelative(int dx, int dy, int dz) {
        return new Block(getWorld, x + dx, y + dy, z + dz);
    }
}
