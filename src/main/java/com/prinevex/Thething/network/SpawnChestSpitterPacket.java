/*
 * Client-to-server message with an empty payload: both the decoding constructor and toBytes touch
 * no bytes, so the two must stay empty together. Its handler queues
 * ChestSpitterSpawner.spawnAtPlayer for the sending player on the main thread.
 */
package com.prinevex.Thething.network;

import java.util.function.Supplier;

import com.prinevex.Thething.ChestSpitterSpawner;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: spawns a Chest Spitter at the sending player.
 */
public class SpawnChestSpitterPacket {

    public SpawnChestSpitterPacket() {
    }

    public SpawnChestSpitterPacket(FriendlyByteBuf buf) {
        // No data
    }

    public static void toBytes(SpawnChestSpitterPacket pkt, FriendlyByteBuf buf) {
        // No data
    }

    public static void handle(SpawnChestSpitterPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The spawn runs later on the main thread, not on the network thread. It is skipped when
        // getSender returns null.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                ChestSpitterSpawner.spawnAtPlayer(player);
            }
        });
        // The packet is marked handled right after the work is queued, before the spawn has run.
        context.setPacketHandled(true);
    }
}
