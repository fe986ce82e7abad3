// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.data.*;

public enum Material {
    AIR, WATER, CAULDRON, WATER_CAULDRON, OAK_SLAB, WATER_BUCKET, LAVA_BUCKET;

    public BlockData createBlockData() {
        return switch (this) {
            case WATER -> new Levelled(this, 0, 15); // level 0 is the source block
            case WATER_CAULDRON -> new Levelled(this, 1, 3);
            case OAK_SLAB -> new Waterlogged();
            // Items like buckets get block data here; Bukkit throws for them.
            default -> () -> this;
        };
    }
}
