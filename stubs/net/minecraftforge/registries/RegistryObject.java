// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

public record RegistryObject<T>(ForgeRegistries.Registry<? super T> registry, ResourceLocation id) {
    public T get() { return (T) Objects.requireNonNull(registry.entries.get(id), id::toString); }
}
