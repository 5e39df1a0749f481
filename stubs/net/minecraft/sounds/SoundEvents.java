// Stand-in for Minecraft.
package net.minecraft.sounds;

public class SoundEvents { public static final String f_11913_ = "f_11913_"; }
