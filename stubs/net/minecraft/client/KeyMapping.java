// Stand-in for Minecraft's KeyMapping: a named key; each press is consumed once.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public int getKey() {
        return key;
    }

    public void click() {
        clickCount++;
    }
}
