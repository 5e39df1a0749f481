// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>();
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>();
    public static final Registry<MobEffect> MOB_EFFECTS = new Registry<>();
    public static class Registry<T> {
        final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
        public T getValue(ResourceLocation id) { return entries.getOrDefault(id, this == BLOCKS ? (T) Blocks.f_50016_ : null); }
        public ResourceLocation getKey(T value) { return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null); }
        /**
         * Works at any time and overwrites, while Forge registries freeze.
         */
        public <V extends T> V put(String id, V value) { entries.put(new ResourceLocation(id), value); return value; }
    }
}
