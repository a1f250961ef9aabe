/*
 * Runs the plugin end to end on the Server and Console classes of the stubs. Each test boots a
 * server on its own temporary folder and feeds it console lines such as place, tick, weather or
 * /ic commands. It then checks block flags, the particles and sounds the world recorded, player
 * effects, the messages sent and the files under plugins/ImmersiveCampfires. A test that calls
 * stop and boots again reuses the same folder, so data.yml, config.yml and world.txt carry over.
 */
package io.github.Soltevik.ImmersiveCampfires;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, run through the stand-in server as its console does. */
class ImmersiveCampfiresTest {
    /**
     * The § codes are chat colours as ChatColor writes them: c is red and f is white.
     */
    private static final String HELP = "\n============ §cImmersive Campfires help§f ============";
    private static final String REFUSAL = "§cYou do not have permissions to run this command";

    /**
     * JUnit gives each test a new empty folder, and every boot within that test shares it.
     */
    @TempDir
    File dir;
    Server server;

    /**
     * Each call builds a new Server on dir, which loads world.txt if present and enables the
     * plugin. Calling it after server.stop() is how a test restarts.
     */
    void boot() throws Exception {
        server = new Server(dir);
    }

    void run(String... lines) {
        for(String line : lines) Console.run(server, line);
    }

    /** What the console, or the player in "as NAME /...", is told by one line. */
    List<String> say(String line) {
        // For a line "as NAME /..." the second word picks the player, who must have joined first;
        // every other line is answered to the console.
        CommandSender sender = line.startsWith("as ") ? server.players.get(line.split(" ")[1]) : server.console;
        // The list is cleared first so only this line's replies remain; the sender's own list is
        // returned, not a copy.
        sender.messages.clear();
        run(line);
        return sender.messages;
    }

    /**
     * Exactly three lines headed by HELP means the help text was sent once and not repeated.
     */
    void assertHelpOnce(String line) {
        List<String> said = say(line);
        assertEquals(3, said.size(), line);
        assertEquals(HELP, said.get(0));
    }

    ImmersiveCampfires plugin() {
        return (ImmersiveCampfires) server.plugin;
    }

    boolean lit(int x, int y, int z) {
        return server.world.getBlockAt(x, y, z).getBlockData().lit;
    }

    /**
     * Matches the start of each "WHAT x y z" line, so a prefix that includes coordinates counts
     * only one spot.
     */
    long shown(String what) {
        return server.world.shown.stream().filter(s -> s.startsWith(what)).count();
    }

    /**
     * Null once the effect has run out: each server tick takes one from its duration and drops the
     * effect at zero.
     */
    PotionEffect regeneration(String player) {
        return server.players.get(player).effects.get(PotionEffectType.REGENERATION);
    }

    File file(String name) {
        return new File(dir, "plugins/ImmersiveCampfires/" + name);
    }

    String read(String name) throws IOException {
        return Files.readString(file(name).toPath());
    }

    @Test
    void startWritesTheShippedFilesAndReadsTheFlags() throws Exception {
        boot();
        assertTrue(read("config.yml").contains("burning-time: 60"));
        assertEquals("campfires: []", read("data.yml").trim());
        assertTrue(plugin().getIsEnabled() && plugin().getIsRegenEnabled());
    }

    @Test
    void startWithFeaturesOffLogsItAndTracksNoCampfire() throws Exception {
        // Writing config.yml before boot means ConfigurationManager finds it and does not copy the
        // shipped file.
        file("x").getParentFile().mkdirs();
        Files.writeString(file("config.yml").toPath(), "campfire:\n  features-enabled: false\n  burning-time: 60\n");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        // The handler is attached before boot so that anything logged while enabling is captured.
        Logger.getLogger("ImmersiveCampfires").addHandler(handler);
        boot();
        // 1300 ticks is past tick 1201, when a tracked campfire goes out, so the block staying lit
        // shows it was never tracked.
        run("place 1 64 1", "tick 1300");
        handler.flush();
        Logger.getLogger("ImmersiveCampfires").removeHandler(handler);
        assertTrue(log.toString().contains("- ImmersiveCampfires features are disabled -"));
        assertFalse(plugin().getIsRegenEnabled());
        assertTrue(plugin().getCampfires().isEmpty());
        assertTrue(lit(1, 64, 1));
    }

    @Test
    void restartRestoresTheCampfiresThatAreStillThereInALoadedWorld() throws Exception {
        boot();
        run("place 1 64 1", "place 5 64 5", "set 5 64 5 stone");
        server.stop();
        // Adds an entry for a world named gone, and Bukkit.getWorld gives null for any name but
        // world. With 5 64 5 now stone, only the campfire at 1 64 1 is left to restore.
        Files.writeString(file("data.yml").toPath(), read("data.yml").replace("campfires:", "campfires:\n- gone;2;64;2"));
        boot();
        assertEquals(1, plugin().getCampfires().size());
        // The new server counts ticks from zero, so the restored campfire is still lit at 1200 and
        // out after 1201.
        run("tick 1200");
        assertTrue(lit(1, 64, 1));
        run("tick 1");
        assertFalse(lit(1, 64, 1));
    }

    @Test
    void stopSavesTheCampfiresAndTheFlags() throws Exception {
        boot();
        run("place 1 64 1", "place -2 64 3", "/ic disable", "/ic regen disable");
        server.stop();
        // Entries are world;x;y;z, in placement order.
        assertTrue(read("data.yml").contains("- world;1;64;1\n- world;-2;64;3"));
        assertTrue(read("config.yml").contains("features-enabled: false\n  regeneration-enabled: false"));
    }

    @Test
    void placedCampfiresBurnDownAndReplacingRestartsOne() throws Exception {
        boot();
        // Both campfires are placed at tick 0. The first is broken at 600 and placed again at 601,
        // so at 1200 the second is on its last lit tick and the new first one runs until 601 +
        // 1201 = 1802.
        run("place 1 64 1", "place 4 64 4", "tick 600", "set 1 64 1 air", "tick 1", "place 1 64 1", "tick 599");
        assertEquals(2, plugin().getCampfires().size());
        assertTrue(lit(4, 64, 4));
        // Tick 1201 puts out the campfire placed at tick 0.
        run("tick 1");
        assertFalse(lit(4, 64, 4));
        assertTrue(lit(1, 64, 1));
        // 601 more ticks reach 1802, when the replaced campfire goes out; one tick later it has
        // smoked once at its own spot.
        run("tick 601");
        assertFalse(lit(1, 64, 1));
        run("tick 1");
        assertEquals(1, shown("CAMPFIRE_COSY_SMOKE 1.50 64.44 1.50"));
    }

    @Test
    void stormPutsOutOnlyUncoveredCampfiresOutsideDryBiomes() throws Exception {
        boot();
        // The stone at height 70 covers 4 64 4, so one tick of rain puts out only the campfire at
        // 1 64 1.
        run("place 1 64 1", "place 4 64 4", "set 4 70 4 stone", "weather rain", "tick 1");
        assertFalse(lit(1, 64, 1));
        assertTrue(lit(4, 64, 4));
        // Only the campfire that went out smokes on the next tick.
        run("tick 1");
        assertEquals(1, shown("CAMPFIRE_COSY_SMOKE"));
        // The stub world returns one biome for every block, so desert applies everywhere, and
        // thunder there leaves the new campfire lit.
        run("weather clear", "biome desert", "place 8 64 8", "weather thunder", "tick 5");
        assertTrue(lit(8, 64, 8));
    }

    @Test
    void waterloggedOrBrokenCampfiresStopWithoutTheEvent() throws Exception {
        boot();
        // Waterlogging one campfire and breaking the other both end their tasks within a single
        // tick.
        run("place 1 64 1", "place 4 64 4", "waterlog 1 64 1", "set 4 64 4 air", "tick 1");
        assertTrue(server.tasks.isEmpty());
        // Well past the burn time, the waterlogged campfire is still lit and has given no smoke,
        // so the plugin never put it out.
        run("tick 1300");
        Block.Data data = server.world.getBlockAt(1, 64, 1).getBlockData();
        assertTrue(data.lit && data.waterlogged);
        assertEquals(0, shown("CAMPFIRE_COSY_SMOKE"));
        // A campfire broken before the rain leaves no task either.
        run("place 8 64 8", "set 8 64 8 air", "weather rain", "tick 1");
        assertTrue(server.tasks.isEmpty());
    }

    @Test
    void droppedFuelRefillsTheBurningTimeAndOtherItemsStay() throws Exception {
        boot();
        // At tick 1000 the campfire has 201 ticks left. Coal dropped at the block centre is used
        // up with one extinguish sound, while the dirt stays on the ground.
        run("place 1 64 1", "tick 1000", "drop coal 1.5 64 1.5", "drop dirt 1.5 64 1.5", "tick 1");
        assertEquals(1, shown("BLOCK_FIRE_EXTINGUISH"));
        assertEquals(1, server.world.entities.size());
        assertEquals("DIRT", ((Item) server.world.entities.get(0)).getItemStack().getType().name());
        // At tick 2001, well past 1201, it is still lit, so the coal added burning time.
        run("tick 1000");
        assertTrue(lit(1, 64, 1));
    }

    @Test
    void sneakingPlayersInTheRadiusAreHealedWhileRegenerationIsOn() throws Exception {
        boot();
        // Measured from the centre 1.5,1.5: a at 3,3 is about 2.12 away and b at 0,-2 about 3.81,
        // both inside the 5.5 radius that the flame test measures. far at 12,1 is 10.5 away, and
        // standing is close but not sneaking.
        run("place 1 64 1", "join a 3 64 3", "join b 0 64 -2", "join standing 2 64 2", "join far 12 64 1",
                "sneak a on", "sneak b on", "sneak far on", "tick 1");
        assertEquals(20, regeneration("a").duration);
        assertEquals(1, regeneration("a").amplifier);
        assertEquals(20, regeneration("b").duration);
        assertEquals(null, regeneration("standing"));
        assertEquals(null, regeneration("far"));
        // With regeneration off nothing renews the effect, and 20 ticks bring it from 20 to 0, so
        // it is dropped.
        run("/ic regen disable", "tick 20");
        assertEquals(null, regeneration("a"));
    }

    @Test
    void extinguishedCampfiresSmokeUntilBroken() throws Exception {
        boot();
        // Thunder puts out both campfires on the first tick, and each smokes once on the second.
        run("place 1 64 1", "place 4 64 4", "weather thunder", "tick 2");
        assertEquals(2, shown("CAMPFIRE_COSY_SMOKE"));
        // With 4 64 4 broken, the test expects 19 more smokes from the other campfire over 300
        // ticks and no task left afterwards.
        run("set 4 64 4 air", "tick 300");
        assertEquals(21, shown("CAMPFIRE_COSY_SMOKE"));
        assertTrue(server.tasks.isEmpty());
    }

    @Test
    void sneakingEmptyHandedClickShowsTheHealingRadiusWhileRegenerationIsOn() throws Exception {
        boot();
        run("place 1 64 1", "join a 3 64 3", "sneak a on", "click a 1 64 1");
        // The healing radius is drawn as 52 flame particles, each 5.5 blocks from the block centre
        // 1.5,1.5 in x and z.
        assertEquals(52, shown("FLAME"));
        server.world.shown.forEach(s -> {
            String[] at = s.split(" ");
            // at[1] and at[3] are the x and z fields of "WHAT x y z".
            assertEquals(5.5, Math.hypot(Double.parseDouble(at[1]) - 1.5, Double.parseDouble(at[3]) - 1.5), 0.01);
        });
        // With regeneration off the click draws nothing, so the count stays at 52.
        run("/ic regen disable", "click a 1 64 1");
        assertEquals(52, shown("FLAME"));
    }

    @Test
    void enableAndDisableNeedThePermission() throws Exception {
        boot();
        // The console is op in the stub server, so it passes the permission check.
        assertEquals(List.of("- [IC:Info] ImmersiveCampfires features are disabled! -"), say("/ic disable"));
        // Command names are matched regardless of case, so /IC reaches the same command.
        assertEquals(List.of("- [IC:Info] ImmersiveCampfires features are already disabled -"), say("/IC disable"));
        run("join a 0 64 0");
        // A player who is not op is refused and the flag stays off; after op a, the same command
        // under its longer name goes through.
        assertEquals(List.of(REFUSAL), say("as a /immersivecampfires enable"));
        assertFalse(plugin().getIsEnabled());
        run("op a");
        assertEquals(List.of("- [IC:Info] ImmersiveCampfires features are enabled! -"), say("as a /immersivecampfires enable"));
        assertEquals(List.of("- [IC:Info] ImmersiveCampfires features are already enabled -"), say("/ic enable"));
    }

    @Test
    void regenOnAndOffNeedsThePermissionAndOneRightWord() throws Exception {
        boot();
        assertEquals(List.of("- [IC:Info] Regeneration feature is disabled! -"), say("/ic regen disable"));
        assertEquals(List.of("- [IC:Info] Regeneration feature is already disabled -"), say("/ic regen disable"));
        run("join a 0 64 0");
        assertEquals(List.of(REFUSAL), say("as a /ic regen enable"));
        assertFalse(plugin().getIsRegenEnabled());
        assertEquals(List.of("- [IC:Info] Regeneration feature is enabled! -"), say("/ic regen enable"));
        assertEquals(List.of("- [IC:Info] Regeneration feature is already enabled -"), say("/ic regen enable"));
        // A missing word, an unknown word or an extra word after regen enable each fall back to
        // the help.
        List.of("/ic regen", "/ic regen on", "/ic regen enable now").forEach(this::assertHelpOnce);
    }

    @Test
    void helpIsShownOnceForNoOrAnUnknownWord() throws Exception {
        boot();
        List.of("/ic", "/ic what").forEach(this::assertHelpOnce);
    }

    @Test
    void tabCompletesTheFirstAndSecondWord() throws Exception {
        boot();
        // A trailing space completes an empty word, so every choice is offered; matching ignores
        // case, as E gives enable.
        assertEquals(List.of("enable", "disable", "regen"), server.tabComplete(server.console, "/ic "));
        assertEquals(List.of("enable"), server.tabComplete(server.console, "/ic E"));
        assertEquals(List.of("disable"), server.tabComplete(server.console, "/ic d"));
        assertEquals(List.of("regen"), server.tabComplete(server.console, "/ic r"));
        assertEquals(List.of("enable", "disable"), server.tabComplete(server.console, "/ic regen "));
        assertEquals(List.of("disable"), server.tabComplete(server.console, "/ic regen d"));
    }
}
