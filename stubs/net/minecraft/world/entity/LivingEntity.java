// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.effect.*;

public class LivingEntity {
    public final double x, y, z;
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public LivingEntity(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /**
     * Appends duplicates, while Minecraft keeps one instance per effect.
     */
    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }
}
