// Stand-in for the Bukkit API, not the real one: the materials the plug-in names, and two plain
// items for the stand-in server's loots.
package org.bukkit;

public enum Material {
    AIR, NOTE_BLOCK, BARRIER, SHIELD(1), POTION(1), CHEST, EMERALD, BOOK, REDSTONE,
    DIAMOND_SWORD(1), GOLDEN_APPLE;

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
