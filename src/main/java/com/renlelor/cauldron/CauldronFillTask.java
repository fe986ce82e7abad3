/*
 * Plays fill feedback at a cauldron: drip particles and a water ambient sound, each switched by
 * its own flag so the two can be disabled separately.
 */
package com.renlelor.cauldron;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;

public class CauldronFillTask {

    private CauldronFillTask() {}

    public static void playEffects(Block cauldron, boolean dripParticles, boolean dripSound) {
        // The offset puts the effects at the centre of the block's top face.
        Location loc = cauldron.getLocation().add(0.5, 1.0, 0.5);
        World world = cauldron.getWorld();

        if (dripParticles) {
            world.spawnParticle(Particle.DRIP_WATER, loc, 8, 0.3, 0.1, 0.3, 0.0);
        }
        if (dripSound) {
            world.playSound(loc, Sound.BLOCK_WATER_AMBIENT, 0.5f, 1.2f);
        }
    }
}
