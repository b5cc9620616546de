/*
 * Plays typed lines such as join, use, click, chat, tick and kill into a StandInServer running the
 * GutiUHCAddon plug-in. Each test then checks the printed output, the players' items, health and
 * effects, and the config.yml the plug-in writes. start builds a new server over a per-test
 * temporary folder, and the restart tests call stop and start on that same folder, so only what
 * reached disk survives. play returns just the output its own lines added.
 */
package com.galtevio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Loads the plug-in through its plugin.yml, as the stand-in server does, and plays typed lines. */
class GutiUHCAddonTest {
    @TempDir
    File root;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Restart tests call this again after server.stop; root, and so config.yml, stays the
        // same.
        server = new StandInServer(root);
        server.load(getClass().getClassLoader());
    }

    private String play(String... lines) {
        // Counts the lines printed before, so the result holds only what these lines caused: with
        // 5 earlier lines and 2 new ones, subList(5, 7) is joined.
        int from = server.output.size();
        for (String line : lines)
            server.handle(line);
        return String.join("\n", server.output.subList(from, server.output.size()));
    }

    private void expect(String printed, String... lines) {
        String output = play(lines);
        assertTrue(output.contains(printed), output);
    }

    private Player player(String name) {
        return server.players.get(name);
    }

    private ItemStack held(String name) {
        // Slot 0 of the player's inventory is the held item, and an empty slot gives null.
        return player(name).getInventory().getItem(0);
    }

    private Inventory top() {
        return player("admin").getOpenInventory().getTopInventory();
    }

    private String name(int slot) {
        return top().getItem(slot).getItemMeta().getDisplayName();
    }

    private int resistance(String name) {
        PotionEffect effect = player(name).getPotionEffect(PotionEffectType.RESISTANCE);
        return effect == null ? -1 : effect.getAmplifier();
    }

    private FileConfiguration config() {
        // Read anew from disk on each call, so it shows only what the plug-in has saved.
        return FileConfiguration.loadConfiguration(new File(root, "plugins/GutiUHCAddon/config.yml"));
    }

    private void saveAndLoad(String... lootNames) {
        // Per loot: main menu, loot menu at slot 6, a sword in slot 0, save at slot 31, then the
        // name typed in chat.
        for (String lootName : lootNames)
            play("use admin", "click admin 6", "put admin 0 DIAMOND_SWORD", "click admin 31", "chat admin " + lootName);
        // Then loot menu, load at slot 35, and the first listed loot at slot 0, which leaves the
        // loot menu open.
        play("use admin", "click admin 6", "click admin 35", "click admin 0");
    }

    @Test
    void enableWritesTheDefaultConfigAndDisableLogs() {
        assertTrue(server.output.contains("[INFO] [GutiUHCAddon] GutiUHCAddon habilitado!"));
        assertTrue(config().contains("loots"));
        server.stop();
        assertEquals("[INFO] [GutiUHCAddon] GutiUHCAddon deshabilitado!", server.output.get(server.output.size() - 1));
    }

    @Test
    void joinGivesTheAddonItemOnceToOpsOutsideSurvival() {
        // Only admin, an op in creative, gets the item; bob is not an op and ana is in survival.
        play("join admin op creative", "join bob creative", "join ana op survival");
        assertEquals("§cGuti Addon", held("admin").getItemMeta().getDisplayName());
        assertNull(held("bob"));
        assertNull(held("ana"));
        // Ana already owns a named note block, so joining again as a creative op leaves her held
        // sword in slot 0 untouched.
        play("give ana DIAMOND_SWORD", "give ana NOTE_BLOCK 1 §cGuti Addon", "join ana op creative");
        assertEquals(Material.DIAMOND_SWORD, held("ana").getType());
    }

    @Test
    void theItemOpensTheMainMenuForOpsInTheMainHand() {
        play("join admin op creative", "join bob", "give bob NOTE_BLOCK 1 §cGuti Addon", "join ana op",
                "give ana NOTE_BLOCK 1 Guti Addon");
        // The offhand, a non-op holding the item, and a name without the §c colour code all
        // trigger nothing.
        assertEquals("", play("use admin offhand", "use bob", "use ana"));
        expect("opens §cGuti Addon\n* PlayerInteractEvent cancelled", "use admin");
        assertEquals(9, top().getSize());
        assertEquals(List.of("§2Resistencia II", "§cConfigurar Fast Shrinking", "§6Loot personalizado", "§cSifón"),
                List.of(name(0), name(4), name(6), name(8)));
        expect("InventoryClickEvent cancelled", "click admin 2");
    }

    @Test
    void onlyTheAddonItemCannotBeDropped() {
        play("join admin op creative", "join bob", "give bob DIAMOND_SWORD", "drop admin", "drop bob");
        assertEquals(Material.NOTE_BLOCK, held("admin").getType());
        assertNull(held("bob"));
    }

    @Test
    void fastShrinkingAsksForRadiusAndTimeInPrivate() {
        expect("Introduce el radio final del borde:", "join admin op creative", "use admin", "click admin 4");
        assertNull(player("admin").getOpenInventory());
        expect("Radio guardado. Introduce el tiempo en minutos:", "chat admin 100");
        // An unparsable time leaves the prompt waiting, so the following 30 is still taken as the
        // minutes.
        expect("Número inválido.", "chat admin abc");
        expect("Configuración guardada.", "chat admin 30");
        assertFalse(String.join("\n", server.output).contains("<admin>"));
        expect("[CONSOLE] <admin> hola", "chat admin hola");
        play("use admin");
        assertEquals("§aConfigurar Fast Shrinking", name(4));
        expect("Fast Shrinking deshabilitado", "click admin 4");
        assertEquals("§cConfigurar Fast Shrinking", name(4));
    }

    @Test
    void faststartSetsTheWorldBorderOnlyWhenEnabled() {
        expect("Fast Shrinking está deshabilitado.", "faststart");
        play("join admin op creative", "use admin", "click admin 4", "chat admin 100", "chat admin 30");
        // A final radius of 100 gives a 200.0 diameter, and 30 minutes gives 1800 seconds.
        expect("* server command run: worldborder set 200.0 1800s", "faststart");
    }

    @Test
    void resistanceCyclesAndReplacesResIIEveryHundredTicks() {
        play("join admin op creative", "join bob", "effect bob resistance 1", "tick");
        // After one tick the default mode has given admin Res II (amplifier 1) lasting
        // Integer.MAX_VALUE ticks, with ambient and particles off.
        assertEquals(new PotionEffect(PotionEffectType.RESISTANCE, Integer.MAX_VALUE, 1, false, false),
                player("admin").getPotionEffect(PotionEffectType.RESISTANCE));
        expect("Resistencia ahora: Ninguna", "use admin", "click admin 0");
        assertEquals("§cResistencia: Ninguna", name(0));
        // The new mode is not applied at once: 99 ticks later bob still has Res II, and one more
        // tick removes it.
        play("tick 99");
        assertEquals(1, resistance("bob"));
        play("tick");
        assertEquals(-1, resistance("bob"));
        // With no resistance chosen, only Res II is removed; Res I (amplifier 0) is left alone.
        play("effect bob resistance 0", "tick 100");
        assertEquals(0, resistance("bob"));
        expect("Resistencia ahora: Res I", "click admin 0");
        play("effect bob resistance 1", "tick 100");
        assertEquals(0, resistance("admin"));
        expect("Resistencia ahora: Res II", "click admin 0");
    }

    @Test
    void siphonHealsKillersUpToMaxHealthWhileEnabled() {
        play("join admin op creative", "join bob", "damage admin 10", "use admin", "click admin 8");
        // Admin is at 10 of 20 health; 1.5 hearts are 3 health points, so one kill heals to 13.
        expect("Sifón configurado a 1.5 corazones.", "chat admin 1.5");
        expect("[admin] §c§l[GUTI ADDON] >> §rHas sido curado §c1.5 ❤ §7por Sifón.", "kill bob admin");
        assertEquals(13.0, player("admin").getHealth());
        play("kill bob admin", "kill bob admin", "kill bob admin");
        // Three more kills would reach 22, but health stops at the maximum of 20.
        assertEquals(20.0, player("admin").getHealth());
        assertFalse(play("damage admin 5", "kill bob").contains("curado"));
        expect("Sifón deshabilitado", "use admin", "click admin 8");
        assertFalse(play("kill bob admin").contains("curado"));
        // Clicking the button again does not bring healing back by itself, so admin stays at 15.
        play("use admin", "click admin 8", "kill bob admin");
        assertEquals(15.0, player("admin").getHealth());
    }

    @Test
    void theLootMenuIsSharedAndGuardsItsButtons() {
        play("join admin op creative", "join ana op creative", "use ana", "click ana 6");
        expect("admin opens §6Loot personalizado", "use admin", "click admin 6");
        assertSame(top(), player("ana").getOpenInventory().getTopInventory());
        assertEquals(36, top().getSize());
        assertEquals(List.of("§aGuardar loot", "§cEliminar loot", "§aCargar loot"), List.of(name(31), name(33), name(35)));
        assertFalse(play("put admin 0 DIAMOND_SWORD", "click admin 0").contains("cancelled"));
        // Raw slot 36 is the admin's own slot 0 below the 36-slot menu; shift-clicking there is
        // blocked.
        expect("InventoryClickEvent cancelled", "click admin 36 shift");
        expect("InventoryClickEvent cancelled", "click admin 33");
    }

    @Test
    void saveWritesTheLootWithoutButtonsToConfig() {
        play("join admin op creative", "use admin", "click admin 6", "put admin 0 DIAMOND_SWORD",
                "put admin 1 GOLDEN_APPLE 5 Manzana");
        expect("Escribe el nombre del loot a guardar:", "click admin 31");
        expect("Loot §akit1 §7guardado correctamente.", "chat admin Kit1");
        // The typed Kit1 is stored lower-cased as kit1, holding the sword and the named apples but
        // none of the button items.
        List<?> saved = config().getList("loots.kit1");
        assertEquals(2, saved.size());
        assertEquals(new ItemStack(Material.DIAMOND_SWORD), saved.get(0));
        assertEquals("Manzana", ((ItemStack) saved.get(1)).getItemMeta().getDisplayName());
    }

    @Test
    void loadFillsTheLootInventoryAndIsMarkedActiveAfterRestart() throws Exception {
        play("join admin op creative");
        saveAndLoad("kit1");
        expect("admin opens §6Cargar loot", "put admin 2 GOLDEN_APPLE", "use admin", "click admin 6", "click admin 35");
        assertEquals(54, top().getSize());
        assertEquals("§ekit1", name(0));
        assertEquals(List.of("§7Click para cargar", "§a(Activo)"), top().getItem(0).getItemMeta().getLore());
        expect("Loot cargado: §ekit1\n* admin opens §6Loot personalizado", "click admin 0");
        assertEquals(Material.DIAMOND_SWORD, top().getItem(0).getType());
        // Loading replaces the whole loot contents, so the unsaved apple put in slot 2 is gone.
        assertNull(top().getItem(2));
        assertEquals("§aCargar loot", name(35));
        assertEquals("kit1", config().getString("last-loot", null));
        server.stop();
        start();
        play("join admin op creative", "use admin", "click admin 6", "click admin 35");
        assertEquals("§a(Activo)", top().getItem(0).getItemMeta().getLore().get(1));
    }

    @Test
    void deleteRemovesTheClickedLootOnly() {
        play("join admin op creative");
        saveAndLoad("kit1", "kit2");
        expect("admin opens §6Eliminar loot", "use admin", "click admin 6", "click admin 33");
        // In the 54-slot menu raw slot 55 is the admin's own slot 1, where the look-alike chest
        // landed; clicking it deletes nothing.
        assertFalse(play("give admin CHEST 1 §ekit1", "click admin 55").contains("eliminado"));
        expect("Loot §ckit1 §7eliminado correctamente.", "click admin 0");
        assertEquals("§ekit2", name(0));
        assertNull(top().getItem(1));
        assertFalse(config().contains("loots.kit1"));
    }

    @Test
    void givelootHandsTheLoadedLootWithoutButtonsToEveryPlayer() {
        play("join admin op creative", "join bob");
        saveAndLoad("kit1");
        expect("[bob] §c§l[GUTI ADDON] >> §r¡Loot entregado", "cmd admin giveloot");
        // Bob had no addon item, so the sword lands in his empty slot 0.
        assertEquals(new ItemStack(Material.DIAMOND_SWORD), held("bob"));
        assertNull(player("bob").getInventory().getItem(1));
    }

    @Test
    void givelootRefusals() throws Exception {
        expect("No hay ningún loot cargado.", "join admin op creative", "join bob", "cmd admin giveloot");
        saveAndLoad("kit1");
        expect("No tienes permisos.", "giveloot");
        expect("No tienes permisos.", "cmd bob giveloot");
        server.stop();
        start();
        // After a restart the loot name is still remembered but its contents are not, so giveloot
        // finds it empty.
        expect("El loot está vacío.", "join admin op creative", "cmd admin giveloot");
        // Once kit1 is deleted, the remembered loot is missing from config.yml.
        expect("El loot guardado ya no existe.", "use admin", "click admin 6", "click admin 33", "click admin 0",
                "cmd admin giveloot");
    }
}
