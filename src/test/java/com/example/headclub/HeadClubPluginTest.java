package com.example.headclub;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in as the stand-in server loads it from plugin.yml. */
class HeadClubPluginTest {
    private final Server server = new Server();
    private Player player;

    @BeforeEach
    void load() throws Exception {
        server.load();
        player = server.join("Steve");
        player.setOp(true);
        server.dispatchCommand(player, "headclub");
    }

    @Test
    void headclubGivesTheClub() {
        ItemMeta meta = player.getInventory().getItemInMainHand().getItemMeta();
        assertEquals("\u00A76\u00A7lLegendary Head Club", meta.getDisplayName());
        assertEquals(new NamespacedKey("headclub", "head_club"), meta.getItemModel());
        assertEquals(List.of("\u2726 You received the Legendary Head Club!"), player.getMessages());
    }

    @Test
    void headclubRefusesWithoutPermissionAndFromTheConsole() {
        Player guest = server.join("Guest");
        server.dispatchCommand(guest, "headclub");
        server.dispatchCommand(server.getConsoleSender(), "headclub");

        assertEquals(Material.AIR, guest.getInventory().getItemInMainHand().getType());
        assertEquals(List.of("You don't have permission to use this command."), guest.getMessages());
        assertEquals(List.of("Only players can use /headclub."), server.getConsoleSender().getMessages());
    }

    @Test
    void eachNewHeadRaisesSharpnessUpToSeven() throws Exception {
        for (int level = 1; level <= 7; level++) {
            hold("Owner" + level, 1);
            assertTrue(rightClick().isCancelled());
            assertEquals(level, sharpness());
            assertEquals(Material.AIR, player.getInventory().getItemInOffHand().getType());
        }
        assertTrue(player.getInventory().getItemInMainHand().getItemMeta().getLore().contains("\u00A76\u00A7lMAX LEVEL"));
        assertTrue(player.getMessages().contains("\u2726 HEAD CLUB MAXED! Sharpness VII reached!"));
    }

    @Test
    void refusedHeadsAreKept() throws Exception {
        assertRefused(null, "That head doesn't have a player owner.", 0);
        hold("Alex", 1);
        rightClick();
        assertRefused("Alex", "This player's head has already been absorbed!", 1);
        for (int level = 2; level <= 7; level++) {
            hold("Owner" + level, 1);
            rightClick();
        }
        assertRefused("Bob", "The Head Club has already reached Sharpness VII!", 7);
    }

    @Test
    void aStackOfHeadsLosesOne() throws Exception {
        hold("Alex", 2);
        rightClick();
        assertEquals(1, player.getInventory().getItemInOffHand().getAmount());
        assertEquals(1, sharpness());
    }

    @Test
    void otherClicksAndItemsDoNothing() throws Exception {
        hold("Alex", 1);
        assertFalse(click(Action.LEFT_CLICK_AIR, EquipmentSlot.HAND).isCancelled());
        assertFalse(click(Action.RIGHT_CLICK_AIR, EquipmentSlot.OFF_HAND).isCancelled());
        assertEquals(0, sharpness());

        player.getInventory().setItemInMainHand(new ItemStack(Material.NETHERITE_SWORD));
        assertFalse(rightClick().isCancelled());
        assertEquals(Material.PLAYER_HEAD, player.getInventory().getItemInOffHand().getType());
    }

    private void hold(String owner, int amount) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD, amount);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        meta.setOwningPlayer(owner == null ? null : new Player(server, owner));
        head.setItemMeta(meta);
        player.getInventory().setItemInOffHand(head);
    }

    private PlayerInteractEvent rightClick() throws Exception {
        return click(Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND);
    }

    private PlayerInteractEvent click(Action action, EquipmentSlot hand) throws Exception {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, hand);
        server.callEvent(event);
        return event;
    }

    private int sharpness() {
        return player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(Enchantment.SHARPNESS);
    }

    private void assertRefused(String owner, String message, int level) throws Exception {
        hold(owner, 1);
        assertTrue(rightClick().isCancelled());
        assertEquals(message, player.getMessages().get(player.getMessages().size() - 1));
        assertEquals(Material.PLAYER_HEAD, player.getInventory().getItemInOffHand().getType());
        assertEquals(level, sharpness());
    }
}
