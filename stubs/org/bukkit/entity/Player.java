// Stand-in for the server's Player: prints the messages and sounds that reach it.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public record Player(String getName, World getWorld, Location getLocation, List<String> permissions) {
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
