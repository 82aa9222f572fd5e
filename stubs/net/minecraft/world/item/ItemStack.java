// Stand-in for Minecraft's ItemStack: an item, a count and its NBT tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        // Shares the tag object with the copy; the game's copy gives it its own tag.
        copy.tag = tag;
        return copy;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public CompoundTag getTag() {
        return tag;
    }
}
