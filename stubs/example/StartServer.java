// The start: plays the Minecraft server's part for BedrockCauldron through the Bukkit stand-in.
package example;

import static org.bukkit.Material.*;

import java.nio.file.Path;
import java.util.List;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.block.data.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class StartServer {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        World world = server.createWorld(-64, 320);
        Chunk chunk = world.loadChunk(0, 0);
        // Under a water source, under a waterlogged slab, with nothing above
        List<Block> cauldrons = List.of(chunk.getBlock(1, 64, 1), chunk.getBlock(5, 64, 5), chunk.getBlock(9, 64, 9));
        cauldrons.forEach(cauldron -> cauldron.setType(CAULDRON));
        cauldrons.get(1).setType(WATER_CAULDRON);
        cauldrons.get(0).getRelative(0, 1, 0).setType(WATER);
        cauldrons.get(1).getRelative(0, 1, 0).setType(OAK_SLAB);
        ((Waterlogged) cauldrons.get(1).getRelative(0, 1, 0).getBlockData()).setWaterlogged(true);
        print("Before enable", cauldrons);
        JavaPlugin plugin = server.loadPlugin(Path.of("target/plugins"));
        print("After enable", cauldrons);

        Block above = cauldrons.get(2).getRelative(0, 1, 0);
        above.setType(WATER);
        server.getPluginManager().callEvent(new BlockPlaceEvent(above));
        server.tick();
        print("Water placed above the third, a tick later", cauldrons);

        for (CommandSender sender : List.of(new CommandSender(), new CommandSender("renlelor.admin"))) {
            server.dispatchCommand(sender, "renlelor reload");
            System.out.println("renlelor reload with " + sender.permissions() + ": " + sender.getMessages());
        }
        server.disablePlugin(plugin);
        System.out.println("Effects: " + world.effects);
    }

    static void print(String when, List<Block> cauldrons) {
        System.out.println(when + ": " + cauldrons.stream().map(cauldron -> cauldron.getType() + " level "
                + (cauldron.getBlockData() instanceof Levelled data ? data.getLevel() : 0)).toList());
    }
}
