// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public class Blocks {
    /**
     * Only these five blocks exist, unlike Minecraft.
     */
    public static final Block f_50016_ = add("air"), f_50752_ = add("bedrock"), f_49990_ = add("water"), f_49991_ = add("lava"), f_50083_ = add("fire");
    private static Block add(String id) { return ForgeRegistries.BLOCKS.put(id, new Block(BlockBehaviour.Properties.m_284310_())); }
}
