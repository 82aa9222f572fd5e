// Stand-in for Minecraft's ListTag: a list of saved (NBT) values.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
}
