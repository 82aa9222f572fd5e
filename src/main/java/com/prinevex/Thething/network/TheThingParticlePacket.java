/*
 * Carries one point as three doubles from server to client. On the client, the queued handler
 * looks up the fromanotherworld:thing_gore particle type. It adds that particle at the point with
 * three zero arguments, but only when a client level (m_91073_) exists and the looked-up entry is
 * a SimpleParticleType.
 */
package com.prinevex.Thething.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server -> client: shows the Thing marker particle at a point.
 */
public class TheThingParticlePacket {

    private final double x;
    private final double y;
    private final double z;

    public TheThingParticlePacket(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads x, y and z in the same order toBytes writes them. Reordering either side would swap
     * axes on arrival.
     */
    public TheThingParticlePacket(FriendlyByteBuf buf) {
        this(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void toBytes(TheThingParticlePacket pkt, FriendlyByteBuf buf) {
        buf.writeDouble(pkt.x);
        buf.writeDouble(pkt.y);
        buf.writeDouble(pkt.z);
    }

    public static void handle(TheThingParticlePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // --- CODIGO SOLO PARA EL CLIENTE ---
            Minecraft mc = Minecraft.m_91087_();
            // Both conditions must hold. If m_91073_ is null, or the registry entry is missing or
            // is not a SimpleParticleType, the packet is dropped silently.
            if (mc.f_91073_ != null && ForgeRegistries.PARTICLE_TYPES.getValue(
                    new ResourceLocation("fromanotherworld", "thing_gore")) instanceof SimpleParticleType particleType) {
                mc.f_91073_.m_7106_(particleType, pkt.x, pkt.y, pkt.z, 0.0, 0.0, 0.0);
            }
        });
        context.setPacketHandled(true);
    }
}
