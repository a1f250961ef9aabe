// Stand-in of the game server's plug-in API (see README): a command of plugin.yml, handled by its executor.
package org.bukkit.command;

public class Command {
    public CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
