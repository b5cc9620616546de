// Stand-in for the Bukkit API, not the real one: an online player with a 36-slot inventory (slot 0
// is the held item), an open view, potion effects and health. What reaches the player is printed.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements HumanEntity, CommandSender {
    private final String name;
    private final Inventory inventory = new Inventory(36, "Inventario");
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openInventory;
    private Player killer;
    private double health = 20;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out("[" + name + "] " + message);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The open view, or null when the player has none open. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory top) {
        openInventory = new InventoryView(top, inventory);
        Bukkit.getServer().out("* " + name + " opens " + openInventory.getTitle());
    }

    public void closeInventory() {
        if (openInventory != null)
            Bukkit.getServer().out("* " + name + " closes " + openInventory.getTitle());
        openInventory = null;
    }

    /** The client is sent the inventory again; the stand-in has no client. */
    public void updateInventory() {
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return 20;
    }
}
