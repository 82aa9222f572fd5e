/*
 * Exercises the G key for thing players. The first press sends a ToggleTransformMessage and starts
 * an immobile phase. After 200 ticks the player is transformed, gets a head item and effects, and
 * has its helmet moved to slot 0. A press during that phase changes nothing. A press while
 * transformed undoes all of it after 101 ticks. The tests also cover refusal for non-things and
 * during resurrection, fire-dependent effects, assimilation on hit, and the origin-layer rule.
 */
package com.prinevex.Thething;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinevex.Thething.network.NetworkHandle;
import com.prinevex.Thething.powers.Poder;
import com.prinevex.Thething.util.TheThingHelper;

import io.github.edwinmindcraft.origins.common.OriginsCommon;

import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TransformTest extends GameTest {

    /**
     * One press plus 201 ticks covers the whole transformation, so callers start out transformed.
     */
    private ServerPlayer transformedThing() {
        ServerPlayer player = login("Thing", true);
        client.pressKey(GLFW.GLFW_KEY_G);
        tick(201);
        return player;
    }

    @Test
    void gTransformsAThingAndGAgainTurnsItBack() {
        ServerPlayer player = login("Thing", true);
        ItemStack helmet = new ItemStack(new Item());
        player.m_8061_(EquipmentSlot.HEAD, helmet);
        client.pressKey(GLFW.GLFW_KEY_G);
        tick(1);
        assertInstanceOf(NetworkHandle.ToggleTransformMessage.class, NetworkHandle.INSTANCE.sent.get(0).message());
        assertTrue(Poder.isPlayerImmobilized(player));
        assertEquals("§4 Transforming... ", lastMessage(player));

        // This second press comes during the phase and is ignored. After 1 + 199 = 200 ticks the
        // player is still untransformed, and tick 201 completes it.
        client.pressKey(GLFW.GLFW_KEY_G);
        tick(199);
        assertEquals("§4Transforming...]", lastMessage(player));
        assertFalse(Poder.isPlayerTransformed(player));
        assertEquals(255, player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertFalse(server.overworld().sentParticles.isEmpty());

        tick(1);
        assertTrue(Poder.isPlayerTransformed(player));
        assertFalse(Poder.isPlayerImmobilized(player));
        assertEquals("§4Transformation completed", lastMessage(player));
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        assertSame(Items.f_42680_, head.getItem());
        // The new head item carries two enchantments, counted from the Enchantments list tag.
        assertEquals(2, ((ListTag) head.getTag().get("Enchantments")).size());
        // The old helmet object itself is moved to inventory slot 0.
        assertSame(helmet, player.m_150109_().m_8020_(0));
        assertEquals(0, player.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(3, player.m_21124_(MobEffects.f_19606_).m_19564_());
        // slow_assimilation lasts over a million ticks while transformed.
        assertTrue(player.m_21124_(slowAssimilation()).getDuration() > 1_000_000);

        client.pressKey(GLFW.GLFW_KEY_G);
        tick(100);
        assertTrue(Poder.isPlayerImmobilized(player));
        // Undoing takes 101 ticks: the player is still immobilized at 100, and the Detransformed
        // message appears at 101.
        tick(1);
        assertEquals("§7Detransformed", lastMessage(player));
        assertFalse(Poder.isPlayerTransformed(player));
        assertTrue(player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertFalse(player.m_21023_(MobEffects.f_19600_) || player.m_21023_(MobEffects.f_19606_) || player.m_21023_(slowAssimilation()));
    }

    @Test
    void gSendsNothingForAPlayerWhoIsNoThing() {
        ServerPlayer player = login("Steve", false);
        client.pressKey(GLFW.GLFW_KEY_G);
        tick(1);
        // Nothing is sent for a non-thing, so the origin check happens on the client before
        // sending.
        assertTrue(NetworkHandle.INSTANCE.sent.isEmpty());
        assertFalse(Poder.isPlayerImmobilized(player));
    }

    @Test
    void gIsRefusedWhileResurrecting() {
        ServerPlayer player = login("Thing", true);
        player.m_6074_();
        client.pressKey(GLFW.GLFW_KEY_G);
        tick(1);
        // While resurrecting, the press is answered with this message and no immobility starts.
        assertEquals("§4You cant change modes on a incomplete form", lastMessage(player));
        assertFalse(Poder.isPlayerImmobilized(player));
    }

    @Test
    void aTransformedThingRegeneratesAndLosesResistanceOnlyWhileOnFire() {
        ServerPlayer player = transformedThing();
        player.m_21153_(10);
        tick(20);
        // m_21223_ goes from 10 to 11 over 20 ticks.
        assertEquals(11, player.m_21223_());

        player.m_21195_(MobEffects.f_19606_);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 0, false, false));
        tick(20);
        // Within 20 ticks, the replaced f_19606_ at amplifier 0 is reset to amplifier 3.
        assertEquals(3, player.m_21124_(MobEffects.f_19606_).m_19564_());

        player.setOnFire(true);
        tick(20);
        assertEquals(12, player.m_21223_());
        // On fire, m_21223_ still rises by one, but f_19606_ is removed and not restored.
        assertNull(player.m_21124_(MobEffects.f_19606_));
    }

    @Test
    void aTransformedThingsHitsAssimilate() {
        ServerPlayer thing = transformedThing();
        ServerPlayer human = login("Steve", false);
        Mob hitByThing = new Mob(null, server.overworld());
        Mob hitByHuman = new Mob(null, server.overworld());

        hitByThing.hurt(new DamageSource(thing), 1);
        hitByHuman.hurt(new DamageSource(human), 1);

        MobEffectInstance effect = hitByThing.m_21124_(slowAssimilation());
        // Only damage from the transformed thing applies slow_assimilation: 120 ticks at amplifier
        // 1. The human's hit applies none.
        assertEquals(120, effect.getDuration());
        assertEquals(1, effect.m_19564_());
        assertFalse(hitByHuman.m_21023_(slowAssimilation()));
    }

    @Test
    void onlyTheOriginOnTheOriginLayerMakesAThing() {
        ServerPlayer thing = login("Thing", true);
        ServerPlayer other = login("Other", false);
        // The same origin id on origins:other_layer must not make a thing.
        OriginsCommon.setOrigin(other, "origins:other_layer", "thething:thething");

        assertTrue(TheThingHelper.hasTheThingOrigin(thing));
        assertFalse(TheThingHelper.hasTheThingOrigin(other));
    }
}
