// Stand-in of the game server's console (see README), the start: it runs the stand-in server in the
// current folder and takes one word a line from standard input until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
    private static final String USAGE = "usage: place|waterlog|look X Y Z, set X Y Z MATERIAL, join NAME X Y Z, op NAME, sneak NAME on|off,"
            + " hand NAME MATERIAL, click NAME X Y Z, drop MATERIAL X Y Z, weather clear|rain|thunder, biome BIOME, tick N,"
            + " effects NAME, /COMMAND, as NAME /COMMAND, tab /COMMAND, stop";

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                if(!line.isBlank()) run(server, line.stripLeading());
            } catch(IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
        }
        server.stop();
    }

    /** Carries out one line; a word it does not know, or a bad number, throws. A line ending in a space tab-completes an empty word. */
    public static void run(Server server, String line) {
        World world = server.world;
        String[] w = line.split(" +");
        if(line.startsWith("/")) {
            server.dispatch(server.console, line);
            return;
        }
        switch(w[0]) {
            case "place" -> {
                block(world, w, 1).setBlockData(new Block.Data(Material.CAMPFIRE));
                server.getPluginManager().callEvent(new BlockPlaceEvent(block(world, w, 1)));
            }
            case "set" -> block(world, w, 1).setBlockData(new Block.Data(Material.valueOf(w[4].toUpperCase())));
            case "waterlog" -> {
                Block.Data data = block(world, w, 1).getBlockData();
                data.waterlogged = true;
                block(world, w, 1).setBlockData(data);
            }
            case "join" -> {
                Location at = location(world, w, 2);
                if(server.players.containsKey(w[1])) {
                    server.players.get(w[1]).location = at;
                }else{
                    server.players.put(w[1], new Player(w[1], at));
                    world.entities.add(server.players.get(w[1]));
                }
            }
            case "op" -> player(server, w[1]).op = true;
            case "sneak" -> {
                if(!List.of("on", "off").contains(w[2])) throw new IllegalArgumentException(w[2]);
                player(server, w[1]).sneaking = w[2].equals("on");
            }
            case "hand" -> player(server, w[1]).getInventory().mainHand = new ItemStack(Material.valueOf(w[2].toUpperCase()));
            case "click" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player(server, w[1]), Action.RIGHT_CLICK_BLOCK, block(world, w, 2)));
            case "drop" -> world.entities.add(new Item(new ItemStack(Material.valueOf(w[1].toUpperCase())), location(world, w, 2)));
            case "weather" -> {
                if(!List.of("clear", "rain", "thunder").contains(w[1])) throw new IllegalArgumentException(w[1]);
                world.storm = !w[1].equals("clear");
                world.thunder = w[1].equals("thunder");
            }
            case "biome" -> world.biome = Biome.valueOf(w[1].toUpperCase());
            case "tick" -> server.tick(Integer.parseInt(w[1]));
            case "look" -> {
                Block.Data data = block(world, w, 1).getBlockData();
                System.out.println(data.type + " lit=" + data.lit + " waterlogged=" + data.waterlogged);
            }
            case "effects" -> System.out.println(player(server, w[1]).effects.values());
            case "as" -> server.dispatch(player(server, w[1]), line.substring(line.indexOf('/')));
            case "tab" -> System.out.println(server.tabComplete(server.console, line.substring(line.indexOf('/'))));
            default -> throw new IllegalArgumentException(w[0]);
        }
    }

    private static Block block(World world, String[] w, int from) {
        return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static Location location(World world, String[] w, int from) {
        return new Location(world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
    }

    private static Player player(Server server, String name) {
        if(!server.players.containsKey(name)) throw new IllegalArgumentException("no player " + name);
        return server.players.get(name);
    }
}
