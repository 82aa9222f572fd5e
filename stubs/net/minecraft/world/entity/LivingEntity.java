// Stand-in for Minecraft's LivingEntity: health, hurt and death (through Forge's LivingHurtEvent and
// LivingDeathEvent), effects that count down each tick, equipment and a brain.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private float health = 20;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Brain<LivingEntity> brain = new Brain<>();
    /** From Another World's mark on an entity it has assimilated; saved as IsAssimilated. */
    public boolean assimilated;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    /** Posts LivingHurtEvent, then lowers health by what it leaves; at 0 the entity dies. */
    public boolean hurt(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        m_21153_(health - event.getAmount());
        if (health <= 0) die();
        return true;
    }

    /** Posts LivingDeathEvent; cancelled, the entity lives on, else it dies (a dead player waits for its respawn). */
    public void die() {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) return;
        if (!(this instanceof Player)) m_146870_();
    }

    @Override
    public void m_6074_() {
        hurt(new DamageSource(null), Float.MAX_VALUE);
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return 20;
    }

    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** Keeps the stronger, or at the same amplifier the longer, instance; true when the new one was taken. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (effect.m_19564_() < old.m_19564_()
                || effect.m_19564_() == old.m_19564_() && effect.getDuration() <= old.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public Brain<?> m_6274_() {
        return brain;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (assimilated) tag.m_128379_("IsAssimilated", true);
    }
}
