// Stand-in for the server's Player: prints each message and sound that reaches the player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;

public record Player(String getName, World getWorld, Location getLocation, Set<String> permissions) {
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(getName + " <- " + message);
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        System.out.println(getName + " hears " + sound);
    }
}
