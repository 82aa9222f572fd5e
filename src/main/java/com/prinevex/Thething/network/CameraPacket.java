/*
 * Carries one entity id to the client, where handle looks the entity up in the client level and
 * passes it to mc.m_91118_; toBytes and fromBytes must write and read that single int in the same
 * order.
 */
package com.prinevex.Thething.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class CameraPacket {

    private int crawlerId;

    public CameraPacket(int crawlerId) {
        this.crawlerId = crawlerId;
    }

    public static void toBytes(CameraPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.crawlerId);
    }

    public static CameraPacket fromBytes(FriendlyByteBuf buf) {
        return new CameraPacket(buf.readInt());
    }

    /**
     * The lookup runs later on the main thread through enqueueWork; if the client level is null or
     * no entity has the id, nothing happens.
     */
    public static void handle(CameraPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // --- CODIGO SOLO PARA EL CLIENTE ---
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null) {
                Entity crawler = mc.f_91073_.m_6815_(pkt.crawlerId);
                if (crawler != null) {
                    mc.m_91118_(crawler);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
