// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, then runs console commands.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this class resets the static manager, scheduler and
 * worlds on each main call.
 */
public class Server {
    public static void main(String[] args) throws Exception {
        PluginManager plugins = Bukkit.pluginManager = new PluginManager();
        Bukkit.scheduler = new BukkitScheduler();
        Bukkit.worlds = new LinkedHashMap<>();
        if (List.of(args).contains("PlaceholderAPI"))
            plugins.enablePlugin("PlaceholderAPI", new PlaceholderAPI());
        Map<String, String> plugin = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugins.enablePlugin(plugin.get("name"), Class.forName(plugin.get("main")).getConstructor().newInstance());
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            String[] w = line.split(" +");
            try {
                switch (w[0]) {
                    case "join" -> {
                        World world = Bukkit.worlds.computeIfAbsent(w[2], name -> new World());
                        world.getPlayers().add(new Player(w[1], world, new Location(Double.parseDouble(w[3]),
                                Double.parseDouble(w[4]), Double.parseDouble(w[5])), List.of(w).subList(6, w.length)));
                    }
                    case "chat" -> {
                        Player player = Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(w[1])).findFirst().orElseThrow();
                        PlayerChatEvent event = new PlayerChatEvent(player, line.split(" +", 3)[2]);
                        plugins.callEvent(event);
                        // Bukkit sends chat to the event's recipients; here an uncancelled line
                        // goes to every online player, all worlds included.
                        if (!event.isCancelled())
                            for (Player p : Bukkit.getOnlinePlayers())
                                p.sendMessage("<" + w[1] + "> " + event.getMessage());
                    }
                    case "tick" -> Bukkit.scheduler.tick(Long.parseLong(w[1]));
                    default -> throw new IllegalArgumentException(w[0]);
                }
            } catch (Exception e) {
                System.out.println(e + "\ncommands: join <name> <world> <x> <y> <z> [permission...] | chat <name> <message> | tick <n>");
            }
        }
    }
}
