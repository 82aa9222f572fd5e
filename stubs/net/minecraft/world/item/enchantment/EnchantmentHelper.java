// Stand-in for Minecraft's EnchantmentHelper: reads the enchantments saved in an item stack's tag.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** True when the stack carries Curse of Vanishing at any level. */
    public static boolean m_44924_(ItemStack stack) {
        if (stack.getTag() == null || !(stack.getTag().get("Enchantments") instanceof ListTag enchantments)) return false;
        for (Tag enchantment : enchantments) {
            if (enchantment instanceof CompoundTag tag && "minecraft:vanishing_curse".equals(tag.getString("id"))
                    && tag.m_128451_("lvl") > 0) return true;
        }
        return false;
    }
}
