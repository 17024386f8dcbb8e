// Stand-in for the server's Location: a point.
package org.bukkit;

public record Location(double x, double y, double z) {
    public double distance(Location o) {
        return Math.sqrt(Math.pow(x - o.x, 2) + Math.pow(y - o.y, 2) + Math.pow(z - o.z, 2));
    }
}
