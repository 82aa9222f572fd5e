// Stand-in for Minecraft's AbstractContainerMenu: an open menu and the stack carried on its cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private ItemStack carried = ItemStack.f_41583_;

    public ItemStack m_142621_() {
        return carried;
    }

    public void m_142503_(ItemStack carried) {
        this.carried = carried;
    }
}
