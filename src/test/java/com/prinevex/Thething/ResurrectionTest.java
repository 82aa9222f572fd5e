/*
 * Follows a thing player through m_6074_. Instead of ending, the player stays in spectator mode
 * with the camera on a crawler named after them, their items are dropped, and blood crawlers and a
 * dogbeast spitter spawn. Each tick the player is kept at the crawler. After 1800 ticks the body
 * returns there and the crawler is removed. Killing the crawler first, or logging out during this
 * phase, leaves m_6084_ false and resurrection cleared. The crawler also keeps away from humans.
 */
package com.prinevex.Thething;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.prinevex.Thething.ai.FleeFromPlayersGoal;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;

import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class ResurrectionTest extends GameTest {

    /**
     * Returns false, rather than throwing, for a player without the capability.
     */
    private static boolean resurrecting(ServerPlayer player) {
        return player.getCapability(ResurrectionCapabilityProvider.RESURRECTION).map(cap -> cap.isResurrecting()).orElse(false);
    }

    private Mob crawler() {
        // Picks the first Thing whose entity-type registry path is crawler. It throws when none
        // exists, so a missing crawler fails early.
        return entities(Thing.class).stream().filter(thing -> "crawler".equals(EntityType.m_20613_(thing.m_6095_()).m_135815_())).findFirst().orElseThrow();
    }

    @Test
    void aDeadThingRegeneratesFromItsCrawler() {
        ServerPlayer player = login("Thing", true);
        player.m_6034_(10, 64, 10);
        // Three distinct fresh items, so the drop order can be checked by item identity.
        Item stone = new Item(), helmet = new Item(), carried = new Item();
        // Three places get filled: inventory slot 4, the head slot, and f_36096_'s carried stack.
        // All three must be emptied and dropped.
        player.m_150109_().setItem(4, new ItemStack(stone, 3));
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(helmet));
        player.f_36096_.m_142503_(new ItemStack(carried));

        player.m_6074_();

        assertTrue(player.m_6084_());
        assertEquals(20, player.m_21223_());
        Map<String, Long> spawned = entities(Thing.class).stream()
                .collect(Collectors.groupingBy(thing -> EntityType.m_20613_(thing.m_6095_()).m_135815_(), Collectors.counting()));
        // Exact counts: three blood crawlers, one dogbeast spitter and one crawler.
        assertEquals(Map.of("blood_crawler", 3L, "dogbeast_spitter", 1L, "crawler", 1L), spawned);
        Mob crawler = crawler();
        assertEquals("Thing", crawler.getCustomName().getString());
        // Both attack goals are removed from the crawler and a FleeFromPlayersGoal is added.
        assertTrue(crawler.f_21345_.getGoals().stream().noneMatch(goal -> goal instanceof MeleeAttackGoal || goal instanceof NearestAttackableTargetGoal));
        assertTrue(crawler.f_21345_.getGoals().stream().anyMatch(goal -> goal instanceof FleeFromPlayersGoal));
        List<ItemEntity> loot = entities(ItemEntity.class);
        // Drops come in the order inventory, equipment, carried stack. The stack of 3 stays one
        // item entity with a pickup delay of 40.
        assertEquals(List.of(stone, helmet, carried), loot.stream().map(item -> item.getItem().getItem()).toList());
        assertEquals(3, loot.get(0).getItem().getCount());
        assertEquals(40, loot.get(0).getPickUpDelay());
        assertTrue(player.m_150109_().m_8020_(4).m_41619_() && player.f_36096_.m_142621_().m_41619_());
        assertEquals(GameType.SPECTATOR, player.f_8941_.m_9290_());
        assertSame(crawler, client.getCameraEntity());
        assertEquals("§4[Your body has been destroyed]", lastMessage(player));

        tick(20);
        // 89s after 20 ticks fits a countdown of 90 seconds at 20 ticks each, which is 1800 ticks
        // in all.
        assertEquals("§4Regenerating body in: §e89s", lastMessage(player));
        crawler.m_6034_(20, 64, 30);
        tick(10);
        // Within 10 ticks the player has followed the crawler to its new position.
        assertEquals(0, player.m_20182_().distanceToSqr(crawler.m_20182_()));
        // 20 + 10 + 1769 = 1799 ticks, so the player is still in spectator mode.
        tick(1769);
        assertEquals(GameType.SPECTATOR, player.f_8941_.m_9290_());
        crawler.m_6034_(25, 64, 30);
        // Tick 1800 ends the phase. The body returns at the crawler's latest position, 25, 64, 30,
        // not where the phase began.
        tick(1);

        assertEquals(GameType.SURVIVAL, player.f_8941_.m_9290_());
        assertEquals(0, player.m_20182_().distanceToSqr(crawler.m_20182_()));
        assertTrue(crawler.m_213877_());
        assertSame(player, client.getCameraEntity());
        assertEquals("§2[Your body has been regenerated]", lastMessage(player));
        assertFalse(resurrecting(player));
    }

    @Test
    void aThingDiesForRealWhenItsCrawlerDies() {
        ServerPlayer player = login("Thing", true);
        player.m_6074_();
        // Killing the crawler must pass the death on to its player.
        crawler().m_6074_();

        assertEquals("§4Your head was destroyed", lastMessage(player));
        assertFalse(player.m_6084_());
        assertEquals(GameType.SURVIVAL, player.f_8941_.m_9290_());
        assertFalse(resurrecting(player));
    }

    @Test
    void theCrawlerFleesFromPlayers() {
        login("Thing", true).m_6074_();
        Mob crawler = crawler();
        ServerPlayer human = login("Steve", false);
        // The human starts 2 blocks from the crawler. After 5 ticks the crawler must be more than
        // 3 away.
        human.m_6034_(crawler.m_20185_() + 2, crawler.m_20186_(), crawler.m_20189_());

        tick(5);

        assertTrue(crawler.m_20270_(human) > 3);
    }

    @Test
    void leavingWhileACrawlerKillsThePlayerAtTheNextLogin() {
        ServerPlayer player = login("Thing", true);
        player.m_6074_();
        // Logging out during the phase is handled at the next login: the message is shown, m_6084_
        // is false and resurrection is cleared.
        server.m_6846_().logout(player);

        ServerPlayer back = server.m_6846_().login("Thing");

        assertEquals("§4 You left the game while in crab form ", lastMessage(back));
        assertFalse(back.m_6084_());
        assertFalse(resurrecting(back));
    }
}
