// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

public class BlockBehaviour {
    /**
     * Setters ignore their arguments, unlike Minecraft's.
     */
    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
    }
}
