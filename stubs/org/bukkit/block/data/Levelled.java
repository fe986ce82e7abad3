// Bukkit API stand-in.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Levelled implements BlockData {

    private final Material material;
    private final int maximum;
    private int level;

    public Levelled(Material material, int level, int maximum) {
        this.material = material;
        this.level = level;
        this.maximum = maximum;
    }

    public Material getMaterial() { return material; }

    public int getLevel() { return level; }

    /**
     * Any level is stored; Bukkit rejects one outside its range.
     */
    public void setLevel(int level) { this.level = level; }

    public int getMaximumLevel() { return maximum; }
}
