/*
 * Handles the plugin's management command and its tab completion. onCommand dispatches on the
 * first word: enable and disable toggle the plugin's features flag, regen with a second word
 * toggles the regeneration flag, and anything else prints the help text. A call with no arguments
 * also prints help. Toggling needs the immersivecampfires.admin permission, and the command
 * reports when a flag already has the requested value. The flags live on the plugin object, so
 * other code reads the changes made here through its getters.
 */
package io.github.Soltevik.ImmersiveCampfires.Commands;

import io.github.Soltevik.ImmersiveCampfires.ImmersiveCampfires;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ManagementCommands implements CommandExecutor, TabCompleter  {

    private ImmersiveCampfires plugin;

    /**
     * Keeps the plugin so commands can read and change its feature flags.
     */
    public ManagementCommands(ImmersiveCampfires plugin){
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label,  String[] args) {

        List<String> tab = new ArrayList<>();

        // A third or later word falls through the switch and gets an empty list.
        switch (args.length) {
            case 1:
                if(args[0].isEmpty()){
                    tab.add("enable");
                    tab.add("disable");
                    tab.add("regen");
                }else if(args[0].toLowerCase().startsWith("e")){
                    tab.add("enable");
                }else if(args[0].toLowerCase().startsWith("d")){
                    tab.add("disable");
                }else if(args[0].toLowerCase().startsWith("r")){
                    tab.add("regen");
                }
                break;
            // The second-word suggestions are the same whatever the first word is, so a first word
            // of enable also gets enable and disable offered.
            case 2:
                if(args[1].isEmpty()){
                    tab.add("enable");
                    tab.add("disable");
                }else if(args[1].toLowerCase().startsWith("e")){
                    tab.add("enable");
                }else if(args[1].toLowerCase().startsWith("d")){
                    tab.add("disable");
                }
                break;
        }
        return tab;
    } 

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        if(args.length==0){
            sendHelpMsg(sender);
            return true;
        }

        // Lower-casing makes subcommands case-insensitive, so ENABLE works like enable.
        switch (args[0].toLowerCase()) {
            case "enable":

                if(sender.hasPermission("immersivecampfires.admin")){ 
                    if(plugin.getIsEnabled()){
                        sender.sendMessage("- [IC:Info] ImmersiveCampfires features are already enabled -");
                    }else{
                        // The change lives in memory until onDisable writes the flag back to
                        // config.yml.
                        plugin.setIsEnabled(true);
                        sender.sendMessage("- [IC:Info] ImmersiveCampfires features are enabled! -");
                    }
                }else{
                    sender.sendMessage(ChatColor.RED + "You do not have permissions to run this command");
                }

                return true;

            case "disable":

                if(sender.hasPermission("immersivecampfires.admin")){   
                    if(!plugin.getIsEnabled()){
                        sender.sendMessage("- [IC:Info] ImmersiveCampfires features are already disabled -");
                    }else{
                        plugin.setIsEnabled(false);
                        sender.sendMessage("- [IC:Info] ImmersiveCampfires features are disabled! -"); 
                    }
                }else{
                    sender.sendMessage(ChatColor.RED + "You do not have permissions to run this command");
                }

                return true;

            case "regen":

                // regen needs exactly two words; regen alone or with extra words shows help
                // instead of toggling.
                if(args.length!=2){
                    sendHelpMsg(sender);
                }else{
                    if(sender.hasPermission("immersivecampfires.admin")){  
                        // The second word is also lower-cased; anything other than enable or
                        // disable shows help.
                        switch (args[1].toLowerCase()) {
                            case "enable":

                                if(sender.hasPermission("immersivecampfires.admin")){ 
                                    if(plugin.getIsRegenEnabled()){
                                        sender.sendMessage("- [IC:Info] Regeneration feature is already enabled -");
                                    }else{
                                        plugin.setIsRegenEnabled(true);
                                        sender.sendMessage("- [IC:Info] Regeneration feature is enabled! -");
                                    }
                                }else{
                                    sender.sendMessage(ChatColor.RED + "You do not have permissions to run this command");
                                }
        
                                return true;
        
                            // Permission for this branch is already checked by the test around the
                            // switch.
                            case "disable":  
                                
                                if(!plugin.getIsRegenEnabled()){
                                    sender.sendMessage("- [IC:Info] Regeneration feature is already disabled -");
                                }else{
                                    plugin.setIsRegenEnabled(false);
                                    sender.sendMessage("- [IC:Info] Regeneration feature is disabled! -"); 
                                }
                                
                                return true;
        
                            default:
                                sendHelpMsg(sender);
                                return true;
                        }  
                    }else{
                        sender.sendMessage(ChatColor.RED + "You do not have permissions to run this command");
                    }
                }

                return true;

            default:
                sendHelpMsg(sender);
                return true;
        }
    }

    /**
     * Sends a title line and usage for the two command forms; the leading newlines add blank lines
     * in chat.
     */
    public void sendHelpMsg(CommandSender sender){ 
        sender.sendMessage("\n============ " + ChatColor.RED + "Immersive Campfires help" + ChatColor.WHITE + " ============");
        sender.sendMessage(ChatColor.GREEN + "\n/ic " + ChatColor.AQUA + "<enable/disable>" + ChatColor.YELLOW + " After using this command the campfires that will be placed will/wont be affected by the plugin");
        sender.sendMessage(ChatColor.GREEN + "\n/ic regen " + ChatColor.AQUA + "<enable/disable>" + ChatColor.YELLOW + " Enable/Disable regeneration feature");
    }


    
}
