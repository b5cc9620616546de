// Stand-in for a Minecraft server, not the real thing: it has no world, network or client. It loads
// plug-ins through their plugin.yml, raises the events of typed lines (join, use, click, chat,
// commands, ticks...) and prints all that reaches players and the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * Lines are played one at a time on the calling thread, so timer tasks advance only on a tick line
 * and runTask work runs once the current line is done, not on a real clock.
 */
public class StandInServer {
    /** Every line printed, in order. */
    public final List<String> output = new ArrayList<>();
    public final PluginManager pluginManager = new PluginManager();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out("[CONSOLE] " + message);
        }

        @Override
        public boolean isOp() {
            return true;
        }
    };
    private final File root;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, JavaPlugin> commands = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Runnable> nextTick = new ArrayList<>();
    private long currentTick;

    private record Task(Runnable runnable, long firstTick, long period) {
    }

    /** Plug-ins get their data folders under root/plugins/. */
    public StandInServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    public void out(String line) {
        output.add(line);
        System.out.println(line);
    }

    /** Loads the plug-in whose plugin.yml the class loader holds, and enables it. */
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(name, new File(root, "plugins/" + name));
        ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()
                .forEach(command -> commands.put((String) command, plugin));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + delay, period));
    }

    public void runTask(Runnable runnable) {
        nextTick.add(runnable);
    }

    /** A plug-in's command goes to its onCommand; any other is a server command, printed as run. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        JavaPlugin plugin = commands.get(words[0].toLowerCase());
        if (plugin == null)
            out("* server command run: " + commandLine);
        else
            plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        // This returns true even for an unknown command and drops onCommand's result, whereas
        // Bukkit's dispatchCommand returns false for an unknown command and shows the command's
        // usage when onCommand gives false.
        return true;
    }

    /** Plays one typed line; the README lists them. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        List<String> flags = Arrays.asList(words);
        String[] parts = line.trim().split("\\s+", 3);
        Player player = words.length > 1 ? players.get(words[1]) : null;
        InventoryView view = player == null ? null : player.getOpenInventory();
        switch (words[0]) {
            case "join" -> {
                player = players.computeIfAbsent(words[1], Player::new);
                player.setOp(flags.contains("op"));
                player.setGameMode(flags.contains("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL);
                out("* " + player.getName() + " joins");
                call(new PlayerJoinEvent(player));
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--, currentTick++) {
                    for (Task task : List.copyOf(tasks)) {
                        if (currentTick >= task.firstTick() && (currentTick - task.firstTick()) % task.period() == 0)
                            task.runnable().run();
                    }
                }
            }
            case "give" -> player.getInventory().addItem(item(words, 2));
            case "put", "click" -> {
                int slot = Integer.parseInt(words[2]);
                Inventory inventory = view.getInventory(slot);
                if (words[0].equals("put"))
                    inventory.setItem(view.convertSlot(slot), item(words, 3));
                else
                    call(new InventoryClickEvent(player, view, inventory, inventory.getItem(view.convertSlot(slot)),
                            flags.contains("shift")));
            }
            case "use" -> call(new PlayerInteractEvent(player,
                    flags.contains("offhand") ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND,
                    player.getInventory().getItem(0)));
            case "drop" -> {
                ItemStack held = player.getInventory().getItem(0);
                if (!call(new PlayerDropItemEvent(player, new Item(held))).isCancelled()) {
                    player.getInventory().setItem(0, null);
                    out("* " + player.getName() + " drops " + held);
                }
            }
            case "chat" -> {
                // The chat event is raised here on the thread playing the line, while Bukkit
                // raises AsyncPlayerChatEvent off the main server thread for player chat.
                if (!call(new AsyncPlayerChatEvent(player, parts[2])).isCancelled())
                    Bukkit.broadcastMessage("<" + player.getName() + "> " + parts[2]);
            }
            case "cmd" -> dispatch(player, parts[2]);
            case "effect" -> player.addPotionEffect(new PotionEffect(PotionEffectType.valueOf(words[2].toUpperCase()),
                    Integer.MAX_VALUE, Integer.parseInt(words[3]), false, false));
            case "damage" -> player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[2])));
            case "kill" -> {
                player.setKiller(words.length > 2 ? players.get(words[2]) : null);
                out("* " + player.getName() + " dies");
                call(new PlayerDeathEvent(player));
            }
            case "inv" -> out(player.getName() + ": health " + player.getHealth() + "/" + player.getMaxHealth()
                    + ", effects " + player.getActivePotionEffects() + "\n" + player.getInventory()
                    + (view == null ? "" : "\nopen: " + view.getTopInventory()));
            default -> dispatch(console, line);
        }
        while (!nextTick.isEmpty())
            nextTick.remove(0).run();
    }

    private <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        if (event.isCancelled())
            out("* " + event.getClass().getSimpleName() + " cancelled");
        return event;
    }

    /** MATERIAL [amount] [name...] from words[at] on. */
    private static ItemStack item(String[] words, int at) {
        ItemStack item = new ItemStack(Material.valueOf(words[at].toUpperCase()),
                words.length > at + 1 ? Integer.parseInt(words[at + 1]) : 1);
        if (words.length > at + 2) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(String.join(" ", Arrays.copyOfRange(words, at + 2, words.length)));
            item.setItemMeta(meta);
        }
        return item;
    }

    /** java -jar stand-in.jar plugin.jar...: loads each jar, then plays the lines typed until stop. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        StandInServer server = new StandInServer(new File("."));
        for (String jar : args)
            server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                if (!line.isBlank())
                    server.handle(line);
            } catch (RuntimeException e) {
                server.out("* cannot play \"" + line + "\": " + e);
            }
        }
        server.stop();
    }
}
