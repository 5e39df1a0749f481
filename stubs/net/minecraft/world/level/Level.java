// Stand-in for Minecraft. Chunks within loadedChunks of 0,0 are loaded.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public class Level {
    public enum ExplosionInteraction { TNT }
    public static class RandomSource extends Random { public int m_188503_(int bound) { return nextInt(bound); } }
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<LivingEntity> entities = new ArrayList<>();
    private final int loadedChunks;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
    public Level(boolean clientSide, int loadedChunks) { f_46443_ = clientSide; this.loadedChunks = loadedChunks; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public boolean m_46805_(BlockPos pos) { return Math.abs(pos.x() >> 4) <= loadedChunks && Math.abs(pos.z() >> 4) <= loadedChunks; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        tickers.remove(pos);
        if (state.m_60734_() instanceof BaseEntityBlock block) {
            var entity = block.m_142194_(pos, state);
            var ticker = block.m_142354_(this, state, entity.type);
            if (ticker != null) tickers.put(pos, () -> ticker.m_155252_(this, pos, state, entity));
        }
        return true;
    }
    public <T extends LivingEntity> List<T> m_45976_(Class<T> type, AABB box) { return entities.stream().filter(e -> type.isInstance(e) && box.contains(e.x, e.y, e.z)).map(type::cast).toList(); }
    public void m_5594_(Object player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) { System.out.println("sound " + sound + " at " + pos); }
    public void m_254849_(Object source, double x, double y, double z, float power, ExplosionInteraction interaction) { System.out.println(interaction + " explosion " + power + " at " + x + ", " + y + ", " + z); }
    /**
     * Only block-entity tickers run between the events, while Minecraft's level tick also handles
     * entities, weather and scheduled block ticks.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        List.copyOf(tickers.values()).forEach(Runnable::run);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
