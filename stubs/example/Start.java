// Stand-in for the host's start, as the README says.
package example;

import java.util.*;
import com.example.superbombs.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public class Start {
    public static void main(String[] args) throws ReflectiveOperationException {
        FMLJavaModLoadingContext.load(SuperBombs.class);
        ServerLevel level = new ServerLevel(4, Map.of());
        level.entities.add(new Player(5.5, 64, 3.5));
        level.entities.add(new LivingEntity(1500.5, 64, 0.5));
        for (int i = 1; i < args.length; i++) level.m_7731_(new BlockPos(10 * i, 64, 0), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("superbombs", args[i])).m_49966_(), 3);
        for (int tick = Integer.parseInt(args[0]); tick > 0; tick--) level.tick();
        for (LivingEntity e : level.entities) System.out.println(e.getClass().getSimpleName() + " at x " + e.x + ": " + e.effects.stream().map(i -> ForgeRegistries.MOB_EFFECTS.getKey(i.effect()) + " " + i.duration() + " ticks").toList());
        for (int y = 319; y >= -64; y--) {
            var block = level.m_8055_(new BlockPos(10, y, 0));
            if (y == 319 || block != level.m_8055_(new BlockPos(10, y + 1, 0))) System.out.println("centre from y " + y + " down: " + ForgeRegistries.BLOCKS.getKey(block.m_60734_()).path());
        }
    }
}
