package com.renlelor.cauldron;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.*;
import java.util.List;
import java.util.stream.IntStream;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.block.data.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BedrockCauldronTest {

    @TempDir
    Path plugins;
    /**
     * JUnit makes a new instance for each test, so every test starts with its own server, world
     * from height 0 to 8, and chunk 0,0.
     */
    final Server server = new Server();
    final World world = server.createWorld(0, 8);
    final Chunk chunk = world.loadChunk(0, 0);

    /** Loads the plug-in as the server does, after writing these config.yml lines. */
    void start(String... config) throws Exception {
        // With no lines nothing is written, so the first test can check that enabling writes the
        // default file.
        if (config.length > 0) Files.write(config(), List.of(config));
        server.loadPlugin(plugins);
    }

    Path config() throws Exception {
        // The folder name must match the name in plugin.yml, which Server.loadPlugin uses for the
        // data folder; creating it first keeps Files.write in start from failing.
        return Files.createDirectories(plugins.resolve("BedrockCauldron")).resolve("config.yml");
    }

    Block put(int x, int y, Material type) {
        chunk.getBlock(x, y, 0).setType(type);
        return chunk.getBlock(x, y, 0);
    }

    /** The levels at y 1 from x 0 on: 0 for an empty cauldron, 3 for a full one. */
    String levels(int count) {
        return IntStream.range(0, count).mapToObj(x -> chunk.getBlock(x, 1, 0).getBlockData())
                .map(data -> data instanceof Levelled levelled ? "" + levelled.getLevel() : "0").reduce("", String::concat);
    }

    void fire(Object... events) throws Exception {
        for (Object event : events) server.getPluginManager().callEvent(event);
    }

    @Test
    void enableWritesDefaultConfigAndFillsWhatIsNotFull() throws Exception {
        put(0, 1, CAULDRON);
        put(1, 1, WATER_CAULDRON);
        ((Levelled) put(2, 1, WATER_CAULDRON).getBlockData()).setLevel(3);
        put(3, 1, CAULDRON);
        IntStream.range(0, 3).forEach(x -> put(x, 2, WATER));
        put(3, 3, WATER); // beyond search-height
        start();
        // Resolved against the working directory, so the tests must run from the project root.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config()));
        assertEquals("3330", levels(4));
        assertEquals(4, world.effects.size()); // drip and sound for the two that were not full
    }

    @Test
    void reloadNeedsPermissionAndRereadsConfig() throws Exception {
        start();
        put(0, 1, CAULDRON);
        put(0, 3, WATER);
        Files.writeString(config(), "search-height: 2\ndrip-particles: false");
        CommandSender player = new CommandSender();
        CommandSender admin = new CommandSender("renlelor.admin");
        server.dispatchCommand(player, "renlelor reload");
        // Still 0: the player's reload is refused, and the cauldron came after start, so nothing
        // filled it.
        assertEquals("0", levels(1));
        server.dispatchCommand(admin, "renlelor reload");
        server.dispatchCommand(admin, "renlelor help");
        // The admin's reload reads search-height 2, which reaches the water at y 3 from the
        // cauldron at y 1.
        assertEquals("3", levels(1));
        // Only a sound, since drip-particles is false; it plays at x 0.5 and z 0.5, one block
        // above the cauldron at 0,1,0.
        assertEquals(List.of("BLOCK_WATER_AMBIENT at 0.5,2.0,0.5"), world.effects);
        assertEquals(List.of("§cYou do not have permission to use this command."), player.getMessages());
        assertEquals(List.of("§aBedrockCauldron configuration reloaded.", "§eUsage: /renlelor reload"),
                admin.getMessages());
    }

    @Test
    void worldChangesFillCauldronsUnderWaterSourcesAndWaterloggedBlocks() throws Exception {
        start();
        IntStream.range(0, 9).forEach(x -> put(x, 1, CAULDRON));
        put(0, 2, WATER);
        put(3, 2, WATER);
        Block slab = put(2, 2, OAK_SLAB);
        ((Waterlogged) slab.getBlockData()).setWaterlogged(true);
        Block flowing = put(8, 2, WATER);
        ((Levelled) flowing.getBlockData()).setLevel(1);
        // Expected per x after the tick: a physics event under a source, placed water, a placed
        // waterlogged slab, placement of the cauldron itself, a water bucket and flow into a
        // source all fill; a lava bucket, a dry slab and level-1 flowing water do not.
        fire(new BlockPhysicsEvent(chunk.getBlock(0, 1, 0)), new BlockPlaceEvent(put(1, 2, WATER)),
                new BlockPlaceEvent(slab), new BlockPlaceEvent(chunk.getBlock(3, 1, 0)),
                new PlayerBucketEmptyEvent(put(4, 2, WATER), WATER_BUCKET), new BlockFromToEvent(put(5, 2, WATER)),
                new PlayerBucketEmptyEvent(put(6, 2, WATER), LAVA_BUCKET), new BlockPlaceEvent(put(7, 2, OAK_SLAB)),
                new BlockFromToEvent(flowing));
        // Only the physics event fills at once; the other fills wait for the tick.
        assertEquals("300000000", levels(9));
        server.tick();
        assertEquals("333333000", levels(9));
    }

    @Test
    void chunkLoadFillsItsCauldrons() throws Exception {
        start("drip-sound: false");
        Chunk loaded = world.loadChunk(1, 0);
        loaded.getBlock(0, 2, 0).setType(WATER);
        loaded.getBlock(0, 1, 0).setType(CAULDRON);
        fire(new ChunkLoadEvent(loaded));
        assertEquals(WATER_CAULDRON, loaded.getBlock(0, 1, 0).getType());
        // Chunk 1,0 starts at x 16, so its local 0,1,0 gives 16.5; drip-sound false leaves just
        // the particle.
        assertEquals(List.of("DRIP_WATER at 16.5,2.0,0.5"), world.effects);
    }

    @Test
    void disabledFillingIgnoresEveryEvent() throws Exception {
        start("bedrock-fill-enabled: false");
        Block water = put(0, 2, WATER);
        fire(new BlockPhysicsEvent(put(0, 1, CAULDRON)), new BlockPlaceEvent(water), new ChunkLoadEvent(chunk),
                new PlayerBucketEmptyEvent(water, WATER_BUCKET), new BlockFromToEvent(water));
        server.tick();
        assertEquals("0", levels(1));
    }

    @Test
    void fillingBelowStopsAtTheFirstCauldron() throws Exception {
        start("search-height: 2");
        put(0, 1, CAULDRON);
        put(0, 2, CAULDRON);
        fire(new BlockPlaceEvent(put(0, 3, WATER)));
        server.tick();
        // The cauldron right under the water fills and ends the search, so the one at y 1, still
        // within search-height 2, stays empty.
        assertEquals(List.of("0", WATER_CAULDRON), List.of(levels(1), chunk.getBlock(0, 2, 0).getType()));
    }
}
