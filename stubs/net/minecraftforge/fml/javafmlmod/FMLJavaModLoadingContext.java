// Stand-in for Forge's loader.
package net.minecraftforge.fml.javafmlmod;

import java.util.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

public class FMLJavaModLoadingContext {
    private static final IEventBus MOD_BUS = new IEventBus();
    private static boolean loaded;
    public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(); }
    public IEventBus getModEventBus() { return MOD_BUS; }
    public static void load(Class<?> modClass) throws ReflectiveOperationException {
        if (loaded) return;
        loaded = true;
        modClass.getConstructor().newInstance();
        // Forge posts a RegisterEvent, but here the registry itself is the event.
        List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES).forEach(MOD_BUS::post);
    }
}
