// Stand-in of the game server's plug-in API (see README): the plug-in's base class; the stand-in server gives it its name, server and data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private Logger logger;

    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** Copies the jar's resource of that name into the data folder. */
    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        if(out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        try(InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            Files.write(out.toPath(), in.readAllBytes());
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
