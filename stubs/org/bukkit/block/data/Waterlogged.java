// Bukkit API stand-in.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Waterlogged implements BlockData {

    private boolean waterlogged;

    /**
     * Fixed to OAK_SLAB; Bukkit's Waterlogged fits many blocks.
     */
    public Material getMaterial() { return Material.OAK_SLAB; }

    public boolean isWaterlogged() { return waterlogged; }

    public void setWaterlogged(boolean waterlogged) { this.waterlogged = waterlogged; }
}
