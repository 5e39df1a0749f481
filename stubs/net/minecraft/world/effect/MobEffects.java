// Stand-in for Minecraft.
package net.minecraft.world.effect;

import net.minecraftforge.registries.*;

public class MobEffects {
    public static final MobEffect f_19610_ = ForgeRegistries.MOB_EFFECTS.put("blindness", new MobEffect());
}
