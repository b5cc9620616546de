// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
