// Stand-in for the Bukkit API, not the real one: what clicks in an inventory; Player is the only one.
package org.bukkit.entity;

public interface HumanEntity {
}
