// Stand-in for the Bukkit API, not the real one: a stack of a material with its meta. Stacks are
// equal by type, amount and meta; serialize/deserialize are what config.yml stores.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = type == Material.POTION ? new PotionMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy: changes show only once it is set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        // For AIR this stub still hands out a meta copy, whereas Bukkit gives null for AIR.
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    public boolean hasItemMeta() {
        return !meta.isEmpty();
    }

    /** Equal but for the amount: such stacks pile up. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && meta.equals(other.meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta.clone();
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack stack && isSimilar(stack) && amount == stack.amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public String toString() {
        return type + " x" + amount + meta;
    }

    /**
     * Unlike Bukkit, whose serialize leaves the == tag to the configuration writer and nests name
     * and lore under a meta entry, this map carries the tag itself and keeps name, lore and potion
     * flat.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("==", "org.bukkit.inventory.ItemStack");
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta.hasDisplayName())
            map.put("name", meta.getDisplayName());
        if (meta.getLore() != null)
            map.put("lore", meta.getLore());
        if (meta instanceof PotionMeta potionMeta && potionMeta.getBasePotionType() != null)
            map.put("potion", potionMeta.getBasePotionType().name());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<?, ?> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
        item.meta.setDisplayName((String) map.get("name"));
        item.meta.setLore((List<String>) map.get("lore"));
        if (item.meta instanceof PotionMeta potionMeta && map.get("potion") != null)
            potionMeta.setBasePotionType(PotionType.valueOf((String) map.get("potion")));
        return item;
    }
}
