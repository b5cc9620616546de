// Stand-in for the Bukkit API, not the real one: an item's display name and lore (and, for a
// PotionMeta, its potion type).
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

import org.bukkit.potion.PotionType;

/**
 * A concrete class here, though an interface in Bukkit; it keeps only name, lore and potion type,
 * so equals, hashCode and isEmpty weigh just those.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    PotionType potionType;

    /** "" when no name is set. */
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : List.copyOf(lore);
    }

    public boolean isEmpty() {
        return displayName == null && lore == null && potionType == null;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName)
                && Objects.equals(lore, meta.lore) && potionType == meta.potionType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, potionType);
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore)
                + (potionType == null ? "" : " " + potionType);
    }
}
