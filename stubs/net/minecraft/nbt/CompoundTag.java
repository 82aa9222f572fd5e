// Stand-in for Minecraft's CompoundTag: named saved (NBT) values; booleans are kept as bytes, as the game does.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps plain Java values in insertion order, unlike Minecraft's unordered map of tags, so get
 * returns null for stored strings and numbers where Minecraft returns their tag.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    public void m_128376_(String key, short value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128385_(String key, int[] value) {
        values.put(key, value.clone());
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public Tag get(String key) {
        return values.get(key) instanceof Tag t ? t : null;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Set<String> getAllKeys() {
        return values.keySet();
    }
}
