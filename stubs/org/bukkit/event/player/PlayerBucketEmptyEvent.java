// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Not cancellable, unlike Bukkit's.
 */
public record PlayerBucketEmptyEvent(Block getBlock, Material getBucket) {
}
