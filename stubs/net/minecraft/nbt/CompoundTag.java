// Stand-in for Minecraft.
package net.minecraft.nbt;

/**
 * Mistyped values throw ClassCastException here, while Minecraft's typed reads return defaults.
 */
public class CompoundTag extends java.util.HashMap<String, Object> {
    public void m_128405_(String key, int value) { put(key, value); }
    public void m_128379_(String key, boolean value) { put(key, value); }
    public void m_128359_(String key, String value) { put(key, value); }
    public int m_128451_(String key) { return (int) getOrDefault(key, 0); }
    public boolean m_128471_(String key) { return (boolean) getOrDefault(key, false); }
    public String m_128461_(String key) { return (String) getOrDefault(key, ""); }
    public boolean m_128441_(String key) { return containsKey(key); }
}
