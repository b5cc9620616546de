package com.galtevio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.bukkit.scheduler.BukkitRunnable;

public class GutiUHCAddon extends JavaPlugin implements Listener {

    /**
     * Configuration lives only in memory except loots and last-loot. The radius is in blocks and
     * tiempoFast is in minutes.
     */
    private boolean fastEnabled = false;
    private int tiempoFast;
    private double radioFinal;
    private String lastLootName = null;
    private boolean siphonEnabled = false;
    private double siphonHearts = 0;
    /**
     * The range is 0 to 2: none, Res I, Res II.
     */
    private int resistanceLevel = 2;
    /**
     * This maps a player to the answer their next chat message is read as.
     */
    private final Map<UUID, String> awaitingInput = new ConcurrentHashMap<>();
    private Inventory lootInventory;

    @Override
    public void onEnable() {
        getLogger().info("GutiUHCAddon habilitado!");
        Bukkit.getPluginManager().registerEvents(this, this);

        saveDefaultConfig();
        lastLootName = getConfig().getString("last-loot", null);

        // There is one inventory for all players, so edits by one admin are seen by everyone. Its
        // title equals "§6Loot personalizado", which the click handler matches on.
        lootInventory = Bukkit.createInventory(null, 36, ChatColor.GOLD + "Loot personalizado");

        // Every 100 ticks (five seconds at the normal 20 ticks per second), if any online player
        // has Resistance at amplifier 1, every online player gets the configured level again. A
        // configured level of 0 removes the effect from everyone.
        new BukkitRunnable() {
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    PotionEffect current = p.getPotionEffect(PotionEffectType.RESISTANCE);
                    if (current != null && current.getAmplifier() == 1) {
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.removePotionEffect(PotionEffectType.RESISTANCE);
                            if (resistanceLevel > 0) {
                                // The duration is Integer.MAX_VALUE so the effect lasts until it
                                // is removed. Both false flags turn off ambient and particles.
                                all.addPotionEffect(
                                        new PotionEffect(
                                                PotionEffectType.RESISTANCE,
                                                Integer.MAX_VALUE,
                                                resistanceLevel - 1, // 0 → Res I, 1 → Res II
                                                false,
                                                false));
                            }
                        }
                        // One match is enough because the inner loop has already updated every
                        // online player.
                        break;
                    }
                }
            }
        }.runTaskTimer(this, 0L, 100L);
    }

    @Override
    public void onDisable() {
        getLogger().info("GutiUHCAddon deshabilitado!");
    }

    public void sendPluginMessage(CommandSender target, String message) {
        String prefix = ChatColor.RED + "" + ChatColor.BOLD + "[GUTI ADDON] >> " + ChatColor.RESET;
        target.sendMessage(prefix + message);
    }

    private ItemStack getGutiAddonItem() {
        ItemStack noteBlock = new ItemStack(Material.NOTE_BLOCK);
        ItemMeta meta = noteBlock.getItemMeta();
        meta.setDisplayName(ChatColor.RED + "Guti Addon");
        noteBlock.setItemMeta(meta);
        return noteBlock;
    }

    private ItemStack getFastBarrierItem() {
        ItemStack barrier = new ItemStack(Material.BARRIER);
        ItemMeta meta = barrier.getItemMeta();
        // Both colour variants keep the same text, which isFastBarrier matches with contains.
        String color = fastEnabled ? "§a" : "§c";
        meta.setDisplayName(color + "Configurar Fast Shrinking");
        barrier.setItemMeta(meta);
        return barrier;
    }

    private ItemStack getResistanceShield() {
        ItemStack shield = new ItemStack(Material.SHIELD);
        ItemMeta meta = shield.getItemMeta();

        String text;
        if (resistanceLevel == 0) {
            text = "§cResistencia: Ninguna";
        } else if (resistanceLevel == 1) {
            text = "§eResistencia I";
        } else {
            text = "§2Resistencia II";
        }

        meta.setDisplayName(text);
        shield.setItemMeta(meta);
        return shield;
    }

    private ItemStack getSiphonItem() {
        ItemStack potion = new ItemStack(Material.POTION);
        ItemMeta meta = potion.getItemMeta();
        if (meta instanceof PotionMeta potionMeta) {
            potionMeta.setBasePotionType(PotionType.REGENERATION);
        }

        String color = siphonEnabled ? "§a" : "§c";
        meta.setDisplayName(color + "Sifón");
        if (siphonEnabled) {
            meta.setLore(List.of("§7Cura al matar", "§7Cantidad: §c" + siphonHearts + " ❤"));
        } else {
            meta.setLore(List.of("§7Cura al matar", "§7Actualmente desactivado"));
        }

        potion.setItemMeta(meta);
        return potion;
    }

    private ItemStack getLootChestItem() {
        ItemStack chest = new ItemStack(Material.CHEST);
        ItemMeta meta = chest.getItemMeta();
        meta.setDisplayName("§6Loot personalizado");
        meta.setLore(List.of("§7Configura el loot", "§7que recibirán los jugadores"));
        chest.setItemMeta(meta);
        return chest;
    }

    private ItemStack getSaveLootItem() {
        ItemStack item = new ItemStack(Material.EMERALD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§aGuardar loot");
        meta.setLore(List.of("§7Guarda el loot actual", "§7con un nombre"));
        item.setItemMeta(meta);
        return item;
    }

    private ItemStack getLoadLootItem() {
        ItemStack book = new ItemStack(Material.BOOK);
        ItemMeta meta = book.getItemMeta();
        meta.setDisplayName("§aCargar loot");
        meta.setLore(List.of("§7Abre la lista de", "§7loots guardados"));
        book.setItemMeta(meta);
        return book;
    }

    private ItemStack getDeleteLootItem() {
        ItemStack redstone = new ItemStack(Material.REDSTONE);
        ItemMeta meta = redstone.getItemMeta();
        meta.setDisplayName("§cEliminar loot");
        meta.setLore(List.of("§7Elimina el loot actualmente cargado", "§7con este botón"));
        redstone.setItemMeta(meta);
        return redstone;
    }

    /**
     * The item is recognised by material plus exact coloured name, so a renamed note block does
     * not count.
     */
    private boolean isGutiAddonItem(ItemStack item) {
        return item != null &&
                item.getType() == Material.NOTE_BLOCK &&
                item.hasItemMeta() &&
                (ChatColor.RED + "Guti Addon").equals(item.getItemMeta().getDisplayName());
    }

    private boolean isFastBarrier(ItemStack item) {
        if (item == null || item.getType() != Material.BARRIER)
            return false;
        String name = item.getItemMeta().getDisplayName();
        return name.contains("Configurar Fast Shrinking");
    }

    private boolean isResistanceShield(ItemStack item) {
        if (item == null || item.getType() != Material.SHIELD)
            return false;
        return item.hasItemMeta() &&
                item.getItemMeta().getDisplayName().contains("Resistencia");
    }

    private boolean isSiphonItem(ItemStack item) {
        if (item == null || item.getType() != Material.POTION)
            return false;
        return item.hasItemMeta() &&
                item.getItemMeta().getDisplayName().contains("Sifón");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (!player.isOp())
            return;
        if (player.getGameMode() == GameMode.SURVIVAL)
            return;
        // contains compares whole stacks, amount included. If it isn't found, slot 0 is
        // overwritten.
        if (!player.getInventory().contains(getGutiAddonItem())) {
            player.getInventory().setItem(0, getGutiAddonItem());
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // The interact event fires once per hand. Only the main hand is handled, so the menu opens
        // once.
        if (event.getHand() != EquipmentSlot.HAND)
            return;

        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        if (!player.isOp() || item == null)
            return;

        if (isGutiAddonItem(item)) {
            event.setCancelled(true);

            Inventory gui = Bukkit.createInventory(null, 9, "§cGuti Addon");
            gui.setItem(4, getFastBarrierItem());
            gui.setItem(0, getResistanceShield());
            gui.setItem(8, getSiphonItem());
            gui.setItem(6, getLootChestItem());

            player.openInventory(gui);
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if (isGutiAddonItem(event.getItemDrop().getItemStack())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player))
            return;

        // Menus are told apart only by view title, so each title string must stay identical to the
        // one passed to createInventory.
        String title = event.getView().getTitle();
        ItemStack clicked = event.getCurrentItem();

        // ===============================
        // INVENTARIO PRINCIPAL DEL LOOT
        // ===============================
        if ("§6Loot personalizado".equals(title)) {

            if (clicked == null)
                return;

            // ---- BOTÓN CARGAR ----
            if (clicked.getType() == Material.BOOK
                    && clicked.hasItemMeta()
                    && "§aCargar loot".equals(clicked.getItemMeta().getDisplayName())) {

                event.setCancelled(true);
                openLootListGUI(player);
                return;
            }

            // ---- BOTÓN GUARDAR ----
            if (clicked.getType() == Material.EMERALD
                    && clicked.hasItemMeta()
                    && "§aGuardar loot".equals(clicked.getItemMeta().getDisplayName())) {

                event.setCancelled(true);
                player.closeInventory();
                sendPluginMessage(player, "Escribe el nombre del loot a guardar:");
                awaitingInput.put(player.getUniqueId(), "SAVE_LOOT");
                return;
            }

            // ---- BLOQUEAR SHIFT-CLICK DESDE OTRO INVENTARIO ----
            if (event.isShiftClick()
                    && event.getClickedInventory() != null
                    && event.getClickedInventory() != lootInventory) {

                event.setCancelled(true);
            }

            // ---- Cancelar siempre botones especiales ----
            if (clicked.hasItemMeta()) {
                String name = clicked.getItemMeta().getDisplayName();
                if (name.equals("§aGuardar loot")
                        || name.equals("§aCargar loot")
                        || name.equals("§cEliminar loot")) {
                    event.setCancelled(true);
                }
            }

            // ---- BOTÓN ELIMINAR ----
            if (clicked.hasItemMeta() && "§cEliminar loot".equals(clicked.getItemMeta().getDisplayName())) {

                event.setCancelled(true);

                getLogger().info("DEBUG: abriendo LootDeleteGUI");

                openLootDeleteGUI(player);
                return;
            }

            return;
        }

        // ===============================
        // GUI LISTA PARA CARGAR LOOT
        // ===============================
        if ("§6Cargar loot".equals(title)) {

            event.setCancelled(true);

            if (clicked == null || clicked.getType() != Material.CHEST)
                return;

            // Removing the "§e" colour added in openLootListGUI gives back the config key under
            // "loots".
            String lootName = ChatColor.stripColor(
                    clicked.getItemMeta().getDisplayName());

            List<?> rawList = getConfig().getList("loots." + lootName);
            if (rawList == null) {
                sendPluginMessage(player, "Ese loot no existe.");
                return;
            }

            // addItem fills from slot 0 upward. The Load button then overwrites slot 35 whatever
            // landed there. The Save and Delete buttons come back only when the menu is reopened
            // from the main GUI.
            lootInventory.clear();

            // Cargar items
            for (Object o : rawList) {
                if (o instanceof ItemStack item) {
                    lootInventory.addItem(item.clone());
                }
            }

            // Botón cargar otra vez
            lootInventory.setItem(35, getLoadLootItem());

            // This is persisted so onEnable can restore the name after a restart. After a restart
            // the inventory itself starts empty until a loot is loaded.
            lastLootName = lootName;
            getConfig().set("last-loot", lootName);
            saveConfig();

            sendPluginMessage(player, "Loot cargado: §e" + lootName);

            player.openInventory(lootInventory);
            return;
        }

        // ===============================
        // GUI ELIMINAR LOOT
        // ===============================
        if ("§6Eliminar loot".equals(title)) {

            // Cancelar ANTES de procesar
            event.setCancelled(true);

            // Ignorar clics fuera del inventario superior
            if (event.getClickedInventory() != event.getView().getTopInventory()) {
                return;
            }

            if (clicked == null || clicked.getType() != Material.CHEST)
                return;
            if (!clicked.hasItemMeta() || !clicked.getItemMeta().hasDisplayName())
                return;

            String lootName = ChatColor.stripColor(clicked.getItemMeta().getDisplayName());

            // Setting a path to null removes that key from the configuration.
            getConfig().set("loots." + lootName, null);
            saveConfig();

            sendPluginMessage(player, "Loot §c" + lootName + " §7eliminado correctamente.");

            // Recargar el inventario
            openLootDeleteGUI(player);
            return;
        }

        // ===============================
        // GUI PRINCIPAL GUTI ADDON
        // ===============================
        if (!"§cGuti Addon".equals(title))
            return;

        // Cancelar clics en el menú principal
        event.setCancelled(true);

        if (isFastBarrier(clicked)) {
            if (!fastEnabled) {
                fastEnabled = true;
                // The flag is flipped before the item is built so the name colour shows the new
                // state.
                clicked.setItemMeta(getFastBarrierItem().getItemMeta());
                player.updateInventory();
                player.closeInventory();
                sendPluginMessage(player, "Fast Shrinking habilitado");
                sendPluginMessage(player, "Introduce el radio final del borde:");
                // The chat handler then asks for the radius, then the time in minutes.
                awaitingInput.put(player.getUniqueId(), "RADIO");
            } else {
                fastEnabled = false;
                clicked.setItemMeta(getFastBarrierItem().getItemMeta());
                player.updateInventory();
                sendPluginMessage(player, "Fast Shrinking deshabilitado");
            }
            return;
        }

        if (isResistanceShield(clicked)) {
            // This cycles 0 → 1 → 2 → 0. Level 2 means Res II.
            resistanceLevel++;
            if (resistanceLevel > 2)
                resistanceLevel = 0;

            clicked.setItemMeta(getResistanceShield().getItemMeta());
            player.updateInventory();

            sendPluginMessage(player,
                    "Resistencia ahora: " +
                            (resistanceLevel == 0 ? "Ninguna"
                                    : (resistanceLevel == 1 ? "Res I" : "Res II")));
            return;
        }

        if (isSiphonItem(clicked)) {
            if (!siphonEnabled) {
                siphonEnabled = true;
                clicked.setItemMeta(getSiphonItem().getItemMeta());
                player.updateInventory();
                player.closeInventory();
                sendPluginMessage(player, "Introduce la cantidad de corazones que curará el Sifón:");
                awaitingInput.put(player.getUniqueId(), "SIPHON");
            } else {
                siphonEnabled = false;
                // Turning it off also resets the amount, so re-enabling always asks again.
                siphonHearts = 0;
                clicked.setItemMeta(getSiphonItem().getItemMeta());
                player.updateInventory();
                sendPluginMessage(player, "Sifón deshabilitado");
            }
            return;
        }

        // Abrir GUI LOOT desde Guti Addon
        if (clicked != null &&
                clicked.getType() == Material.CHEST &&
                clicked.hasItemMeta() &&
                "§6Loot personalizado".equals(clicked.getItemMeta().getDisplayName())) {

            // -------------------------------------------
            // NUEVO INVENTARIO - restaurar botones siempre
            // -------------------------------------------

            // SLOT 31 → Guardar loot
            lootInventory.setItem(31, getSaveLootItem());

            // SLOT 35 → Cargar loot
            lootInventory.setItem(35, getLoadLootItem());

            // SLOT 33 → Eliminar loot
            lootInventory.setItem(33, getDeleteLootItem());

            player.openInventory(lootInventory);
            return;
        }
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        if (!awaitingInput.containsKey(uuid))
            return;

        // Cancelling keeps the answer out of public chat.
        event.setCancelled(true);
        String input = event.getMessage();

        // RADIO moves to TIEMPO, and TIEMPO or SIPHON finish the prompt. On an invalid number the
        // state stays, so the next message is another try.
        if (awaitingInput.get(uuid).equals("RADIO")) {
            try {
                radioFinal = Double.parseDouble(input);
                sendPluginMessage(player, "Radio guardado. Introduce el tiempo en minutos:");
                awaitingInput.put(uuid, "TIEMPO");
            } catch (NumberFormatException e) {
                sendPluginMessage(player, "Número inválido.");
            }
        } else if (awaitingInput.get(uuid).equals("TIEMPO")) {
            try {
                tiempoFast = Integer.parseInt(input);
                sendPluginMessage(player, "Configuración guardada.");
                awaitingInput.remove(uuid);
            } catch (NumberFormatException e) {
                sendPluginMessage(player, "Número inválido.");
            }
        } else if (awaitingInput.get(uuid).equals("SIPHON")) {
            try {
                siphonHearts = Double.parseDouble(input);
                sendPluginMessage(player, "Sifón configurado a " + siphonHearts + " corazones.");
                awaitingInput.remove(uuid);
            } catch (NumberFormatException e) {
                sendPluginMessage(player, "Número inválido.");
            }
        } else if (awaitingInput.get(uuid).equals("SAVE_LOOT")) {
            // Names are stored lowercase, and with a dot as an underscore, since a dot nests the
            // config path. The load and delete menus show the config keys as they are.
            String name = input.toLowerCase().replace('.', '_');

            // The chat event comes on its own thread; the loot inventory and the config belong to
            // the server thread, so they are read and saved there.
            new BukkitRunnable() {
                public void run() {
                    List<ItemStack> items = new ArrayList<>();
                    for (ItemStack item : lootInventory.getContents()) {
                        if (item == null || item.getType() == Material.AIR)
                            continue;

                        // Ignorar botones de control
                        String n = item.hasItemMeta() ? item.getItemMeta().getDisplayName() : "";

                        // This uses the same word filter as giveloot. It keeps the Save, Load and
                        // Delete buttons out of the stored list, and any loot item named with these
                        // words is dropped too.
                        if (n.contains("Guardar") || n.contains("Cargar") || n.contains("Eliminar")) {
                            continue; // NO guardar botones
                        }

                        items.add(item.clone());
                    }

                    getConfig().set("loots." + name, items);
                    saveConfig();

                    sendPluginMessage(player, "Loot §a" + name + " §7guardado correctamente.");
                }
            }.runTask(this);
            awaitingInput.remove(uuid);
        } else if (awaitingInput.get(uuid).equals("LOAD_LOOT")) {
            String name = input.toLowerCase();

            if (!getConfig().contains("loots." + name)) {
                sendPluginMessage(player, "Ese loot no existe.");
                awaitingInput.remove(uuid);
                return;
            }

            // CAST SEGURO:
            List<?> rawList = getConfig().getList("loots." + name);
            if (rawList == null)
                return;

            List<ItemStack> items = new ArrayList<>();
            for (Object o : rawList) {
                if (o instanceof ItemStack item) {
                    items.add(item);
                }
            }

            // Vaciar el inventario
            lootInventory.clear();

            // Restaurar botones SIEMPRE
            lootInventory.setItem(31, getSaveLootItem());
            lootInventory.setItem(35, getLoadLootItem());
            lootInventory.setItem(33, getDeleteLootItem());

            // Insertar loot guardado
            for (ItemStack item : items) {
                lootInventory.addItem(item);
            }

            sendPluginMessage(player, "Loot §a" + name + " §7cargado.");
            awaitingInput.remove(uuid);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("faststart")) {
            if (!fastEnabled) {
                sendPluginMessage(sender, "Fast Shrinking está deshabilitado.");
                return true;
            }

            // The command takes a diameter and a time in seconds. A radius of 100 and 30 minutes
            // give "worldborder set 200.0 1800s".
            double size = radioFinal * 2;
            int time = tiempoFast * 60;

            Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                    "worldborder set " + size + " " + time + "s");
            return true;
        }

        if (command.getName().equalsIgnoreCase("giveloot")) {

            if (lastLootName == null) {
                sendPluginMessage(sender, "No hay ningún loot cargado.");
                return true;
            }

            List<?> rawList = getConfig().getList("loots." + lastLootName);
            if (rawList == null) {
                sendPluginMessage(sender, "El loot guardado ya no existe.");
                return true;
            }

            if (!(sender instanceof Player) || !sender.isOp()) {
                sendPluginMessage(sender, "No tienes permisos.");
                return true;
            }

            // The items come from the shared in-memory inventory, not from the saved list looked
            // up above. The config lookup only checks that the last loaded name still exists.
            ItemStack[] loot = lootInventory.getContents();

            // Empty slots are null, so an all-null array means nothing was placed.
            if (Arrays.stream(loot).allMatch(Objects::isNull)) {
                sendPluginMessage(sender, "El loot está vacío.");
                return true;
            }

            // Every player gets their own clones. Items that don't fit are returned by addItem and
            // not used here, so those players never receive them.
            for (Player p : Bukkit.getOnlinePlayers()) {
                for (ItemStack item : loot) {
                    if (item == null || item.getType() == Material.AIR)
                        continue;

                    ItemMeta meta = item.getItemMeta();
                    if (meta == null)
                        continue;

                    String name = meta.getDisplayName();
                    if (name == null)
                        continue;

                    // Ignorar botones internos del inventario de configuración
                    if (name.contains("Guardar") ||
                            name.contains("Cargar") ||
                            name.contains("Eliminar")) {
                        continue;
                    }

                    p.getInventory().addItem(item.clone());
                }
            }

            Bukkit.broadcastMessage(ChatColor.RED + "" + ChatColor.BOLD +
                    "[GUTI ADDON] >> " + ChatColor.RESET + "¡Loot entregado a todos los jugadores!");
            return true;
        }

        return false;
    }

    @EventHandler
    public void onPlayerKill(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        if (killer == null)
            return;
        if (!siphonEnabled)
            return;

        // One heart is two health points. 1.5 hearts heal 3.0, capped at the killer's max health.
        double healAmount = siphonHearts * 2;
        double newHealth = Math.min(killer.getHealth() + healAmount, killer.getMaxHealth());
        killer.setHealth(newHealth);

        sendPluginMessage(killer,
                "Has sido curado §c" + siphonHearts + " ❤ §7por Sifón.");
    }

    private void openLootListGUI(Player player) {
        Inventory gui = Bukkit.createInventory(null, 54, "§6Cargar loot");

        if (!getConfig().contains("loots")) {
            player.openInventory(gui);
            return;
        }

        // Only top-level loot names are listed. A 54-slot inventory shows at most 54 entries.
        for (String lootName : getConfig().getConfigurationSection("loots").getKeys(false)) {
            ItemStack chest = new ItemStack(Material.CHEST);
            ItemMeta meta = chest.getItemMeta();
            meta.setDisplayName("§e" + lootName);

            List<String> lore = new ArrayList<>();
            lore.add("§7Click para cargar");

            if (lootName.equals(lastLootName)) {
                lore.add("§a(Activo)");
            }

            meta.setLore(lore);
            chest.setItemMeta(meta);

            gui.addItem(chest);
        }

        player.openInventory(gui);
    }

    private void openLootDeleteGUI(Player player) {
        Inventory gui = Bukkit.createInventory(null, 54, "§6Eliminar loot");

        if (!getConfig().contains("loots")) {
            player.openInventory(gui);
            return;
        }

        for (String lootName : getConfig().getConfigurationSection("loots").getKeys(false)) {
            ItemStack chest = new ItemStack(Material.CHEST);
            ItemMeta meta = chest.getItemMeta();
            meta.setDisplayName("§e" + lootName);
            meta.setLore(List.of("§7Click para eliminar"));
            chest.setItemMeta(meta);
            gui.addItem(chest);
        }

        player.openInventory(gui);
    }
}
