/*
 * Runs a Bukkit plugin around one special netherite sword: the headclub command hands it out, and
 * right-clicking with it in the main hand while holding a player head in the off hand consumes one
 * head and raises its Sharpness by one, capped at seven. The sword is recognised by a byte flag in
 * its persistent data container. The UUIDs of head owners already absorbed live on the same item
 * as one comma-separated string, which blocks reuse of the same owner. The keys are created in
 * onEnable, which must run before any item is built, checked or changed.
 */
package com.example.headclub;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class HeadClubPlugin extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Cap for absorption; the lore and chat messages spell the top level as VII, so they only
     * match while this stays 7.
     */
    private static final int MAX_SHARPNESS = 7;
    private NamespacedKey headClubKey;
    private NamespacedKey absorbedHeadsKey;
    private NamespacedKey headClubModelKey;

    @Override
    public void onEnable() {
        headClubKey = new NamespacedKey(this, "head_club");
        absorbedHeadsKey = new NamespacedKey(this, "absorbed_heads");
        // Built from a fixed namespace instead of the plugin instance, so the model id does not
        // follow the plugin's name.
        headClubModelKey = new NamespacedKey("headclub", "head_club");

        getServer().getPluginManager().registerEvents(this, this);
        // getCommand returns null when the command is not declared for the plugin, so this guard
        // avoids a NullPointerException.
        if (getCommand("headclub") != null) {
            getCommand("headclub").setExecutor(this);
        }

        getLogger().info("HeadClub enabled!");
    }

    private ItemStack createHeadClub() {
        ItemStack club = new ItemStack(Material.NETHERITE_SWORD);
        ItemMeta meta = club.getItemMeta();

        // Without meta the sword gets no marker byte, so isHeadClub will reject it.
        if (meta == null) {
            return club;
        }

        meta.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD + "Legendary Head Club");

        meta.getPersistentDataContainer().set(headClubKey, PersistentDataType.BYTE, (byte) 1);

        // Custom item model
        meta.setItemModel(headClubModelKey);

        // A new club starts at level 0 with no Sharpness enchant, matching the None line in this
        // lore.
        meta.setLore(createLore(0));

        club.setItemMeta(meta);
        return club;
    }

    /**
     * Builds the lore for a given level; for example level 3 gives Sharpness III and 7 - 3 = 4, so
     * "4 more unique heads required.", while level 6 leaves 1 and drops the plural s.
     */
    private List<String> createLore(int sharpness) {
        List<String> lore = new ArrayList<>();

        lore.add(ChatColor.DARK_GRAY + "Legendary Weapon");
        lore.add("");
        lore.add(ChatColor.GRAY + "Absorb unique player heads");
        lore.add(ChatColor.GRAY + "to increase its Sharpness.");
        lore.add("");

        // Zero or negative levels both show None, because toRoman has no case for them.
        if (sharpness <= 0) {
            lore.add(ChatColor.YELLOW + "Sharpness " + ChatColor.WHITE + "None");
        } else {
            lore.add(ChatColor.YELLOW + "Sharpness " + ChatColor.WHITE + toRoman(sharpness));
        }

        lore.add("");

        if (sharpness >= MAX_SHARPNESS) {
            lore.add(ChatColor.GOLD + "" + ChatColor.BOLD + "MAX LEVEL");
            lore.add(ChatColor.YELLOW + "Sharpness VII");
        } else {
            int remaining = MAX_SHARPNESS - sharpness;

            lore.add(ChatColor.GRAY + "" + remaining + " more unique head" + (remaining == 1 ? "" : "s") + " required.");
            lore.add(ChatColor.DARK_GRAY + "Maximum: Sharpness VII");
        }

        return lore;
    }

    /**
     * Only the marker byte decides; the display name and model are ignored, so a renamed club
     * still counts.
     */
    private boolean isHeadClub(ItemStack item) {
        if (item == null) return false;
        if (item.getType() == Material.AIR) return false;
        if (!item.hasItemMeta()) return false;

        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;

        Byte value = meta.getPersistentDataContainer()
                .get(headClubKey, PersistentDataType.BYTE);

        return value != null && value == 1;
    }

    /**
     * The level comes from the real enchant, not from the number of stored UUIDs, so the two can
     * disagree if the enchant is changed elsewhere.
     */
    private int getSharpness(ItemStack club) {
        if (!club.hasItemMeta()) return 0;

        ItemMeta meta = club.getItemMeta();
        if (meta == null) return 0;

        return meta.getEnchantLevel(Enchantment.SHARPNESS);
    }

    private List<UUID> getAbsorbedHeads(ItemStack club) {
        List<UUID> absorbed = new ArrayList<>();

        if (!club.hasItemMeta()) return absorbed;

        ItemMeta meta = club.getItemMeta();
        if (meta == null) return absorbed;

        String stored = meta.getPersistentDataContainer()
                .get(absorbedHeadsKey, PersistentDataType.STRING);

        if (stored == null || stored.isBlank()) {
            return absorbed;
        }

        // Entries that do not parse as UUIDs are skipped, so one bad entry does not drop the rest
        // of the list.
        for (String uuidString : stored.split(",")) {
            try {
                absorbed.add(UUID.fromString(uuidString));
            } catch (IllegalArgumentException ignored) {
            }
        }

        return absorbed;
    }

    /**
     * getItemMeta returns a copy, so the container change only sticks through the setItemMeta call
     * at the end; an empty list is stored as an empty string, which the reader treats as no heads.
     */
    private void saveAbsorbedHeads(ItemStack club, List<UUID> absorbed) {
        ItemMeta meta = club.getItemMeta();
        if (meta == null) return;

        StringBuilder builder = new StringBuilder();

        for (UUID uuid : absorbed) {
            if (builder.length() > 0) {
                builder.append(",");
            }

            builder.append(uuid);
        }

        meta.getPersistentDataContainer().set(
                absorbedHeadsKey,
                PersistentDataType.STRING,
                builder.toString()
        );

        club.setItemMeta(meta);
    }

    private void setSharpness(ItemStack club, int level) {
        ItemMeta meta = club.getItemMeta();
        if (meta == null) return;

        // Removing first lets a level replace the old one instead of keeping the higher one.
        meta.removeEnchant(Enchantment.SHARPNESS);

        if (level > 0) {
            // The true argument lets the level pass the enchant's normal maximum.
            meta.addEnchant(Enchantment.SHARPNESS, level, true);
        }

        // The model and lore are written again together with each new level so the item stays
        // consistent.
        meta.setItemModel(headClubModelKey);

        meta.setLore(createLore(level));

        club.setItemMeta(meta);
    }

    private String toRoman(int level) {

        return switch (level) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            case 7 -> "VII";
            // Levels outside 1 to 7 fall back to plain digits.
            default -> String.valueOf(level);
        };
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {

        // The event fires once for each hand, so only the main-hand call is handled and a click
        // cannot absorb twice.
        if (event.getHand() != EquipmentSlot.HAND) return;

        if (!event.getAction().isRightClick()) return;

        Player player = event.getPlayer();
        ItemStack club = player.getInventory().getItemInMainHand();

        if (!isHeadClub(club)) return;

        ItemStack head = player.getInventory().getItemInOffHand();

        if (head.getType() != Material.PLAYER_HEAD) return;

        // Cancelling stops the right click from also placing the head or doing its usual action.
        event.setCancelled(true);

        int currentSharpness = getSharpness(club);

        // Checked before any head is taken, so a maxed club leaves the off-hand stack untouched.
        if (currentSharpness >= MAX_SHARPNESS) {
            player.sendMessage(ChatColor.RED + "The Head Club has already reached Sharpness VII!");
            return;
        }

        if (!(head.getItemMeta() instanceof SkullMeta skullMeta)) {
            player.sendMessage(ChatColor.RED + "That head doesn't contain valid player data.");
            return;
        }

        OfflinePlayer headOwner = skullMeta.getOwningPlayer();

        if (headOwner == null) {
            player.sendMessage(ChatColor.RED + "That head doesn't have a player owner.");
            return;
        }

        UUID headUUID = headOwner.getUniqueId();

        List<UUID> absorbed = getAbsorbedHeads(club);

        // A repeated owner is refused before the head is consumed.
        if (absorbed.contains(headUUID)) {
            player.sendMessage(ChatColor.RED + "This player's head has already been absorbed!");
            return;
        }

        absorbed.add(headUUID);

        // saveAbsorbedHeads and setSharpness each read the club's current meta and write it back,
        // so both the UUID list and the new level end up on the item.
        saveAbsorbedHeads(club, absorbed);

        // A stack of one is replaced with air; a larger stack loses one head.
        if (head.getAmount() <= 1) {
            player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
        } else {
            head.setAmount(head.getAmount() - 1);
        }

        int newSharpness = currentSharpness + 1;

        setSharpness(club, newSharpness);

        // Puts the changed stack back in the main hand so the inventory holds the updated club.
        player.getInventory().setItemInMainHand(club);

        player.sendMessage(ChatColor.GOLD + "✦ "
                + ChatColor.YELLOW + "Head absorbed! "
                + ChatColor.WHITE + "Sharpness "
                + toRoman(newSharpness)
                + ChatColor.YELLOW + "!");

        // The level only ever rises by one from below the cap, so exact equality marks the single
        // moment it is reached.
        if (newSharpness == MAX_SHARPNESS) {
            player.sendMessage(ChatColor.GOLD + ""
                    + ChatColor.BOLD + "✦ HEAD CLUB MAXED! "
                    + ChatColor.YELLOW + "Sharpness VII reached!");
        }
    }

    @Override
    public boolean onCommand(
            CommandSender sender,
            Command command,
            String label,
            String[] args
    ) {

        if (sender instanceof Player player) {

            // Players without the permission get a message; senders that are not players fall
            // through to the final message.
            if (!player.hasPermission("headclub.give")) {
                player.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
                return true;
            }

            ItemStack club = createHeadClub();

            // addItem returns the items that did not fit, so a non-empty result means the club was
            // not added.
            if (!player.getInventory().addItem(club).isEmpty()) {
                player.sendMessage(ChatColor.RED + "Your inventory is full.");
                return true;
            }

            player.sendMessage(ChatColor.GOLD + "✦ "
                    + ChatColor.YELLOW + "You received the "
                    + ChatColor.GOLD + "" + ChatColor.BOLD
                    + "Legendary Head Club"
                    + ChatColor.RESET
                    + ChatColor.YELLOW + "!");

            return true;
        }

        sender.sendMessage("Only players can use /headclub.");
        return true;
    }
}
