// Stand-in for Minecraft's Player: a named living entity with an inventory (which holds its equipment), the stack
// on its menu's cursor, food, and the messages it was shown.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class Player extends LivingEntity {
    public record Message(String text, boolean actionBar) {
    }

    public final AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    public final List<Message> messages = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(new Message(message.getString(), actionBar));
    }

    /** The main hand is the first item slot; armor and offhand have their own inventory slots, as in the game. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return inventory.m_8020_(inventorySlot(slot));
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(inventorySlot(slot), stack);
    }

    private static int inventorySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> 0;
            case FEET -> 36;
            case LEGS -> 37;
            case CHEST -> 38;
            case HEAD -> 39;
            case OFFHAND -> 40;
        };
    }

    /** Throws the stack from the player's eyes into the level; null when it is empty. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
        item.m_32010_(40);
        m_9236_().m_7967_(item);
        return item;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Scoreboard m_36329_() {
        return m_9236_().m_6188_();
    }

    public boolean isSpectator() {
        return false;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public String m_6302_() {
        return name;
    }
}
