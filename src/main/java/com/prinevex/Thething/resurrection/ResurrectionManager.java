/*
 * Runs the server-side resurrection sequence for a player and its two endings. startResurrection
 * spawns particles, three blood crawlers and a dogbeast spitter, then a crawler named after the
 * player; without that crawler the player just gets m_6074_(). Otherwise it drops the player's
 * items, stores a ResurrectionData in the resurrection capability with revived 1, switches to
 * spectator and sends a CameraPacket for the crawler. completeResurrection and failResurrection
 * act only on that stored data: both move the player to the saved crawler coordinates in survival,
 * send a CameraPacket for the player and reset the capability.
 */
package com.prinevex.Thething.resurrection;

import com.prinevex.Thething.ai.FleeFromPlayersGoal;
import com.prinevex.Thething.capabilities.ResurrectionCapability;
import com.prinevex.Thething.capabilities.ResurrectionCapabilityProvider;
import com.prinevex.Thething.capabilities.TransformCapability;
import com.prinevex.Thething.capabilities.TransformCapabilityProvider;
import com.prinevex.Thething.network.CameraPacket;
import com.prinevex.Thething.network.NetworkHandle;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResurrectionManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("TheThing");

    /**
     * Exceptions are printed and rethrown unchanged; Java's precise rethrow lets this compile
     * without a throws clause because nothing in the try body throws a checked exception.
     */
    public static void startResurrection(ServerPlayer player, ServerLevel level) {
        try {
            spawnRedstoneParticles(level, player.m_20185_(), player.m_20186_(), player.m_20189_());

            // Results are discarded: spawnEntity returns null for an unregistered name, so a
            // missing mob type is skipped silently and the sequence carries on.
            spawnEntity(level, "fromanotherworld:blood_crawler", player);
            spawnEntity(level, "fromanotherworld:blood_crawler", player);
            spawnEntity(level, "fromanotherworld:blood_crawler", player);
            spawnEntity(level, "fromanotherworld:dogbeast_spitter", player);

            // Спавним основного краулера
            LivingEntity crawler = spawnCrawlerWithPlayerName(level, player);

            // Failing here leaves no ResurrectionData and no spectator switch, while the four
            // extra mobs already spawned stay in the level.
            if (crawler == null) {
                player.m_6074_();
                return;
            }

            player.getCapability(TransformCapabilityProvider.TRANSFORM).ifPresent(cap ->
                    cap.setTransformed(false)
            );

            dropPlayerLoot(player, level);

            // The constructor copies the crawler's coordinates at once, so failResurrection has a
            // position even if tick never runs before it.
            ResurrectionData data = new ResurrectionData(player, crawler);

            // revived 1 marks the resurrection as running; both endings set it back to 0.
            player.getCapability(ResurrectionCapabilityProvider.RESURRECTION).ifPresent(cap -> {
                cap.setCurrentResurrection(data);
                cap.setRevived(1);
            });

            // Spectator is set only after the data is stored, and both endings read that data to
            // return the player to survival.
            player.m_143403_(GameType.SPECTATOR);

            NetworkHandle.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new CameraPacket(crawler.m_19879_())
            );



            player.m_5661_(Component.m_237113_("§4[Your body has been destroyed]"), false);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Everything is spawned at the player's position with m_32010_(40), and m_6211_() wipes the
     * inventory only after the loop, so every slot is read before any is emptied; a head item
     * matching the check below is removed first and so is never dropped.
     */
    private static void dropPlayerLoot(ServerPlayer player, ServerLevel level) {
        // Выкидываем всё содержимое инвентаря
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // A head item with Curse of Vanishing (the Thing's head) is only cleared; any other is
        // dropped by the loop below, which covers the armor slots too.
        if (!headStack.m_41619_() && net.minecraft.world.item.enchantment.EnchantmentHelper.m_44924_(headStack)) {
            // Убираем предмет из слота головы
            player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        }

        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack itemStack = player.m_150109_().m_8020_(i);
            if (!itemStack.m_41619_()) {
                // Спавним предмет
                ItemEntity itemEntity = new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), itemStack.m_41777_());
                itemEntity.m_32010_(40);
                level.m_7967_(itemEntity);
            }
        }

        // This stack comes from f_36096_ rather than m_150109_(), so the loop above does not read
        // it; it is dropped on its own and then set to empty.
        ItemStack cursorStack = player.f_36096_.m_142621_();
        if (!cursorStack.m_41619_()) {
            ItemEntity itemEntity = new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), cursorStack.m_41777_());
            itemEntity.m_32010_(40);
            level.m_7967_(itemEntity);
            player.f_36096_.m_142503_(ItemStack.f_41583_);
        }

        player.m_150109_().m_6211_();
    }

    /**
     * Emits 50 red dust particles one block above the given point, one per call; each call gets
     * random vx, vy, vz in [-1, 1), e.g. Math.random() 0.8 gives 0.6, with 0.5 as the final
     * argument.
     */
    private static void spawnRedstoneParticles(ServerLevel level, double x, double y, double z) {
        for (int i = 0; i < 50; i++) {
            double vx = (Math.random() - 0.5) * 2;
            double vy = (Math.random() - 0.5) * 2;
            double vz = (Math.random() - 0.5) * 2;

            level.m_8767_(
                    new DustParticleOptions(new Vec3(1.0, 0.0, 0.0).m_252839_(), 1.0f),
                    x, y + 1, z, 1, vx, vy, vz, 0.5
            );
        }
    }

    /**
     * Returns null when the name is not in the Forge entity registry or m_20615_ yields null.
     * offsetX and offsetZ each fall in [-1.5, 1.5), e.g. Math.random() 0.9 gives 1.2, and are
     * added to the player's matching coordinates before m_7967_ adds the entity.
     */
    private static LivingEntity spawnEntity(ServerLevel level, String entityName, ServerPlayer player) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(entityName));
        if (type == null) return null;

        LivingEntity entity = (LivingEntity) type.m_20615_(level);
        if (entity == null) return null;

        double offsetX = (Math.random() - 0.5) * 3;
        double offsetZ = (Math.random() - 0.5) * 3;
        entity.m_6034_(player.m_20185_() + offsetX, player.m_20186_(), player.m_20189_() + offsetZ);

        level.m_7967_(entity);
        return entity;
    }
    /**
     * Same lookup and null returns as spawnEntity, but with the fixed id fromanotherworld:crawler
     * and no random offset; all setup happens before m_7967_, so the entity enters the level
     * already named and tagged. Only Mob instances get goal changes: every MeleeAttackGoal or
     * NearestAttackableTargetGoal is removed from f_21345_ and a FleeFromPlayersGoal at priority 1
     * with 1.5 is added.
     */
    private static LivingEntity spawnCrawlerWithPlayerName(ServerLevel level, ServerPlayer player) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("fromanotherworld", "crawler"));
        if (type == null) return null;

        LivingEntity entity = (LivingEntity) type.m_20615_(level);
        if (entity == null) return null;

        // КЛЮЧЕВОЙ МОМЕНТ: устанавливаем VariantID = -1 в persistent data
        entity.getPersistentData().m_128405_("VariantID", -1);

        // Устанавливаем имя
        entity.m_6593_(player.m_5446_());
        entity.m_20340_(true);

        // Позиция
        entity.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());

        // Настраиваем ИИ краулера
        if (entity instanceof Mob mob) {
            // Убираем агрессию на игроков
            mob.f_21345_.m_262460_(goal ->
                    goal instanceof MeleeAttackGoal ||
                            goal instanceof NearestAttackableTargetGoal
            );

            // Добавляем бегство от игроков
            mob.f_21345_.m_25352_(1, new FleeFromPlayersGoal(mob, 1.5D));
        }

        level.m_7967_(entity);
        LOGGER.info("Spawned crawler {} for player {} at position ({}, {}, {})",entity.m_20148_(), player.m_7755_().getString(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        return entity;
    }

    // Завершение воскрешения
    public static void completeResurrection(ServerPlayer player) {
        // Acts only when stored data exists, its crawler is non-null and m_6084_() holds;
        // otherwise the capability is left untouched and the player stays in spectator.
        player.getCapability(ResurrectionCapabilityProvider.RESURRECTION).ifPresent(cap -> {
            ResurrectionData data = cap.getCurrentResurrection();

            if (data != null) {
                if (data.crawler != null && data.crawler.m_6084_()) {
                    // The player takes the coordinates saved at the last tick or at construction,
                    // not a fresh read from the crawler, and copies the crawler's m_146908_ and
                    // m_146909_ values.
                    player.m_6034_(data.crawlerX, data.crawlerY, data.crawlerZ);
                    player.m_146922_(data.crawler.m_146908_());
                    player.m_146926_(data.crawler.m_146909_());

                    player.m_21153_(player.m_21233_());
                    player.m_36324_().m_38705_(20);

                    data.crawler.m_146870_();

                    player.m_143403_(GameType.SURVIVAL);

                    // Points the camera back at the player's own m_19879_(), undoing the
                    // CameraPacket sent at the start.
                    NetworkHandle.INSTANCE.send(
                            PacketDistributor.PLAYER.with(() -> player),
                            new CameraPacket(player.m_19879_())
                    );

                    // Обновление данных для всех
                    player.m_20194_().m_6846_().m_11268_(new ClientboundSetEntityDataPacket(player.m_19879_(),player.m_20088_().m_252804_()));

                    // Очищаем данные
                    cap.clearResurrection();
                    cap.setRevived(0);

                    // Сообщение об успехе
                    player.m_5661_(Component.m_237113_("§2[Your body has been regenerated]"), false);
                }
            }
        });
    }

    // Неудачное воскрешение
    public static void failResurrection(ServerPlayer player) {
        // Unlike completeResurrection, this never checks the crawler and relies only on the saved
        // coordinates, so it runs the same whether or not the crawler still exists; with no stored
        // data it only prints a line to standard output.
        player.getCapability(ResurrectionCapabilityProvider.RESURRECTION).ifPresent(cap -> {
            ResurrectionData data = cap.getCurrentResurrection();
            if (data != null) {
                // Берем позицию краулера из сохраненных данных
                player.m_6034_(data.crawlerX, data.crawlerY, data.crawlerZ);
                player.m_143403_(GameType.SURVIVAL);
                NetworkHandle.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new CameraPacket(player.m_19879_())
                );
                player.m_20194_().m_6846_().m_11268_(new ClientboundSetEntityDataPacket(player.m_19879_(),player.m_20088_().m_252804_()));
                player.m_5661_(Component.m_237113_("§4Your head was destroyed"), false);
                // m_6074_() runs after the player is back in survival and has the message, and the
                // capability is cleared only after it.
                player.m_6074_();

                cap.clearResurrection();
                cap.setRevived(0);
            } else System.out.println("resurrection data is null");
        });
    }
}
