// Stand-in for the Bukkit API, not the real one: numbered slots holding stacks, null when empty.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Inventory {
    private final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Tops up similar stacks to the material's stack size, then fills the first empty slots; what
     * did not fit comes back under the index of its argument.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int amount = stacks[i].getAmount();
            int max = stacks[i].getType().getMaxStackSize();
            for (ItemStack held : items) {
                if (held != null && held.isSimilar(stacks[i]) && held.getAmount() < max) {
                    int moved = Math.min(amount, max - held.getAmount());
                    held.setAmount(held.getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                if (items[slot] == null) {
                    items[slot] = stacks[i].clone();
                    items[slot].setAmount(Math.min(amount, max));
                    amount -= items[slot].getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = stacks[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /** True when an equal stack, amount included, is in some slot. */
    public boolean contains(ItemStack item) {
        return Arrays.asList(items).contains(item);
    }

    @Override
    public String toString() {
        return title + IntStream.range(0, items.length).filter(slot -> items[slot] != null)
                .mapToObj(slot -> "\n  " + slot + ": " + items[slot]).collect(Collectors.joining());
    }
}
