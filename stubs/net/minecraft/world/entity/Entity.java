// Stand-in for Minecraft's Entity: id, UUID, position, rotation, names, level, team, persistent data and
// Forge's capabilities (attached through AttachCapabilitiesEvent when the entity is made, saved under ForgeCaps).
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    private static int nextId;
    private final int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    public int f_19797_;
    private Component customName;
    private boolean customNameVisible;
    private boolean removed;
    private boolean onFire;
    private CompoundTag persistentData = new CompoundTag();
    private final SynchedEntityData entityData = new SynchedEntityData();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, capabilities));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /**
     * Only counts ticks here; the game's entity tick also handles fire, air, portals and movement
     * state.
     */
    public void tick() {
        f_19797_++;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public SynchedEntityData m_20088_() {
        return entityData;
    }

    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.m_7654_() : null;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /**
     * A fixed 0.6 by 1.8 box for every entity here; the game sizes it from the entity type's
     * dimensions.
     */
    public AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double m_20238_(Vec3 pos) {
        return m_20182_().distanceToSqr(pos);
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.m_20182_());
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public Component getCustomName() {
        return customName;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    /**
     * Falls back to the type's registry key as literal text here; the game uses the type's
     * translated description.
     */
    public Component m_7755_() {
        return customName != null ? customName : Component.m_237113_(String.valueOf(EntityType.m_20613_(type)));
    }

    /**
     * Same as the name here; the game formats it for the team and adds a hover event.
     */
    public Component m_5446_() {
        return m_7755_();
    }

    public String m_6302_() {
        return uuid.toString();
    }

    public Team m_5647_() {
        return level.m_6188_().getPlayersTeam(m_6302_());
    }

    public boolean m_6060_() {
        return onFire;
    }

    public void setOnFire(boolean onFire) {
        this.onFire = onFire;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public void m_6074_() {
        m_146870_();
    }

    /**
     * Position goes under X, Y and Z doubles here; the game saves a Pos list along with motion,
     * rotation and UUID.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128365_("ForgeData", persistentData);
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable) caps.m_128365_(key.toString(), serializable.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        addAdditionalSaveData(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        persistentData = tag.m_128469_("ForgeData");
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable serializable && caps.contains(key.toString())) serializable.deserializeNBT(caps.get(key.toString()));
        });
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }
}
