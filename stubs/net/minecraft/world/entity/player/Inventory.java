// Stand-in for Minecraft's Inventory: a player's 36 item slots, then its four armor slots (feet to head) and the
// offhand, 41 in all as in the game.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];

    public Inventory() {
        m_6211_();
    }

    public int m_6643_() {
        return items.length;
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Puts the stack into the first free one of the 36 item slots; false when none is free. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int slot = 0; slot < 36; slot++) {
            if (items[slot].m_41619_()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }

    public void m_6211_() {
        Arrays.fill(items, ItemStack.f_41583_);
    }
}
