// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;

public class Block {
    /**
     * One state per block, while Minecraft blocks may have many.
     */
    private final BlockState state = new BlockState(this);
    public Block(BlockBehaviour.Properties properties) {}
    public BlockState m_49966_() { return state; }
}
