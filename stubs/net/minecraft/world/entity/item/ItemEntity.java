// Stand-in for Minecraft's ItemEntity: an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        // The item starts still here; the game's constructor gives it a random push.
        m_6034_(x, y, z);
        this.item = item;
    }

    public void m_32010_(int delay) {
        pickupDelay = delay;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getPickUpDelay() {
        return pickupDelay;
    }
}
