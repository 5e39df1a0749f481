// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public record DeferredRegister<T>(ForgeRegistries.Registry<T> registry, String modid, Map<String, Supplier<? extends T>> entries) {
    public static <T> DeferredRegister<T> create(ForgeRegistries.Registry<T> registry, String modid) { return new DeferredRegister<>(registry, modid, new LinkedHashMap<>()); }
    /**
     * A repeated name replaces the entry, while Forge throws on duplicates.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) { entries.put(name, supplier); return new RegistryObject<>(registry, new ResourceLocation(modid, name)); }
    public void register(IEventBus bus) { bus.register(this); }
    @SubscribeEvent public void fill(ForgeRegistries.Registry<?> filled) { if (filled == registry) entries.forEach((name, supplier) -> registry.put(modid + ":" + name, supplier.get())); }
}
