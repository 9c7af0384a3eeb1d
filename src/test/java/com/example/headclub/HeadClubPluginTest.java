/*
 * Drives the plug-in through the Server's text commands to check the club command, its refusals
 * and head absorption on right-click. Before each test Steve joins, is made op and runs /headclub,
 * which puts the club in his main hand. Heads go in the off hand. A "click" fires a main-hand
 * event and, for right clicks, then an off-hand event. The helpers read back the club's meta and
 * the off-hand stack.
 */
package com.example.headclub;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeadClubPluginTest {
    private final Server server = new Server();
    private Player steve;

    @BeforeEach
    void load() throws Exception {
        server.load();
        run("join Steve", "op Steve", "Steve /headclub");
        steve = server.getPlayer("Steve");
    }

    @Test
    void headclubGivesTheClub() {
        assertEquals("\u00A76\u00A7lLegendary Head Club", club().getDisplayName());
        assertEquals(List.of("\u2726 You received the Legendary Head Club!"), steve.getMessages());
        // The first /headclub took slot 0, so runs one to 35 fill slots 1 to 35 and the 36th finds
        // none free; its refusal is message 36, after 36 receipts.
        for (int i = 0; i < 36; i++) run("Steve /headclub");
        assertEquals("Your inventory is full.", steve.getMessages().get(36));
    }

    @Test
    void headclubRefusesWithoutPermissionAndFromTheConsole() {
        run("join Guest", "Guest /headclub", "/headclub");
        assertEquals(List.of("You don't have permission to use this command."), server.getPlayer("Guest").getMessages());
        assertEquals(List.of("Only players can use /headclub."), server.getConsoleSender().getMessages());
    }

    @Test
    void eachNewHeadRaisesSharpnessUpToSeven() {
        for (int level = 1; level <= 7; level++) {
            run("head Steve Owner" + level, "click Steve right");
            assertEquals(level, club().getEnchantLevel(Enchantment.SHARPNESS));
            assertEquals(Material.AIR, offHand().getType());
        }
        assertTrue(club().getLore().contains("\u00A76\u00A7lMAX LEVEL"));
        // Even an eighth head with a new owner is refused once level seven is reached.
        assertRefused("head Steve Bob", "The Head Club has already reached Sharpness VII!", 7);
    }

    @Test
    void refusedHeadsAreKeptAndAStackLosesOne() {
        // The "-" owner gives a head with no owning player, refused while Sharpness is still 0.
        assertRefused("head Steve -", "That head doesn't have a player owner.", 0);
        // Absorbing from a stack of two takes one head and leaves the other, which the next click
        // offers again with the same owner.
        run("head Steve Alex 2", "click Steve right");
        assertEquals(1, offHand().getAmount());
        assertRefused("click Steve right", "This player's head has already been absorbed!", 1);
    }

    @Test
    void otherClicksAndItemsDoNothing() {
        // A left click, a lone off-hand event and a right click while holding a plain sword must
        // all leave the head in the off hand.
        run("head Steve Alex", "click Steve left");
        rightClick(EquipmentSlot.OFF_HAND);
        steve.getInventory().setItemInMainHand(new ItemStack(Material.NETHERITE_SWORD));
        run("click Steve right");
        assertEquals(Material.PLAYER_HEAD, offHand().getType());
    }

    private void run(String... lines) {
        for (String line : lines) server.run(line);
    }

    private PlayerInteractEvent rightClick(EquipmentSlot hand) {
        PlayerInteractEvent event = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, hand);
        server.callEvent(event);
        return event;
    }

    private ItemMeta club() { return steve.getInventory().getItemInMainHand().getItemMeta(); }

    private ItemStack offHand() { return steve.getInventory().getItemInOffHand(); }

    /**
     * Sends only the main-hand event so that event's own cancelled flag can be read back, then
     * checks that the head and the Sharpness level are unchanged.
     */
    private void assertRefused(String line, String message, int level) {
        run(line);
        assertTrue(rightClick(EquipmentSlot.HAND).isCancelled());
        assertTrue(steve.getMessages().contains(message));
        assertEquals(Material.PLAYER_HEAD, offHand().getType());
        assertEquals(level, club().getEnchantLevel(Enchantment.SHARPNESS));
    }
}
