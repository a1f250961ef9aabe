// Stand-in of the game server (see README): loads the plug-in that plugin.yml names, runs its
// tasks tick by tick, keeps its world's blocks in world.txt between runs, and dispatches commands and tab completion to the plug-in's executors.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World("world");
    public final CommandSender console = new CommandSender("CONSOLE");
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long currentTick;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    public final JavaPlugin plugin;
    private final File worldFile;

    /** Loads the world saved in folder, then the plug-in with its data folder in plugins/ under folder, and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File folder) throws IOException, ReflectiveOperationException {
        Bukkit.server = this;
        console.op = true;
        worldFile = new File(folder, "world.txt");
        if(worldFile.exists()) Files.readAllLines(worldFile.toPath()).forEach(world::load);
        Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) yml.get("commands")).forEach((name, entry) -> {
            Command command = new Command();
            commands.put(name.toLowerCase(), command);
            for(Object alias : (List<Object>) entry.getOrDefault("aliases", List.of())) commands.put(alias.toString().toLowerCase(), command);
        });
        String name = (String) yml.get("name");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void stop() throws IOException {
        plugin.onDisable();
        Files.write(worldFile.toPath(), world.saved());
    }

    /** Each tick runs down the players' effects, then runs each due task once. */
    public void tick(int count) {
        for(int i = 0; i < count; i++) {
            currentTick++;
            players.values().forEach(p -> p.effects.values().removeIf(e -> --e.duration <= 0));
            for(BukkitRunnable task : new ArrayList<>(tasks)) {
                try {
                    if(tasks.contains(task)) task.tick(currentTick);
                } catch(RuntimeException e) {
                    // As on a game server, a task that throws is logged and keeps its schedule.
                    plugin.getLogger().warning("A task generated an exception: " + e);
                }
            }
        }
    }

    /** Runs a command line such as "/ic regen enable" as sender. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = words(line);
        Command command = getCommand(words[0]);
        if(command == null) sender.sendMessage("Unknown command");
        else command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions of a line's last word; a line ending in a space completes an empty word. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = words(line);
        Command command = getCommand(words[0]);
        return command != null && command.executor instanceof TabCompleter completer
                ? completer.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) : List.of();
    }

    private static String[] words(String line) {
        return line.replaceFirst("^/", "").split(" ", -1);
    }
}
