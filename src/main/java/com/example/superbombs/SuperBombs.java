/*
 * Registers three bomb blocks with items and a shared timer block entity, and turns a finished
 * fuse into a crater dug gradually over many server ticks. Each bomb's block entity counts down.
 * At zero it asks the per-level ExplosionWork to start a job, which applies effects to nearby
 * living entities, sets off an initial blast and records the center and bomb kind. The server tick
 * handler then digs a few columns each tick, walking square rings outward until the radius is
 * passed. Only one job per level runs at a time, so later bombs wait and retry.
 */
package com.example.superbombs;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("superbombs")
public class SuperBombs {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "superbombs");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "superbombs");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "superbombs");

    public static final RegistryObject<Block> NORMAL = register("super_formidi_bomb");
    public static final RegistryObject<Block> WATER = register("super_water_bomb");
    public static final RegistryObject<Block> LAVA = register("super_lava_bomb");
    /**
     * One block entity type serves all three bomb blocks, so each of them gets a BombBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<BombBlockEntity>> BOMB_ENTITY = BLOCK_ENTITIES.register("bomb_timer", () -> BlockEntityType.Builder.m_155273_(BombBlockEntity::new, NORMAL.get(), WATER.get(), LAVA.get()).m_58966_(null));

    /**
     * Registers a BombBlock and a BlockItem under the same id. The item's supplier reads b lazily,
     * so the block exists by the time the item is built. The id stored on the block later picks
     * the crater kind.
     */
    private static RegistryObject<Block> register(String id) {
        RegistryObject<Block> b = BLOCKS.register(id, () -> new BombBlock(BlockBehaviour.Properties.m_284310_().m_60978_(1f).m_60918_(SoundType.f_56743_), id));
        ITEMS.register(id, () -> new BlockItem(b.get(), new Item.Properties()));
        return b;
    }

    /**
     * The three registers are attached to the mod bus, and registering this instance on the Forge
     * bus is what delivers onServerTick.
     */
    public SuperBombs() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITIES.register(bus);
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static class BombBlock extends BaseEntityBlock {
        final String id;
        BombBlock(BlockBehaviour.Properties properties, String id) {
            super(properties);
            this.id = id;
        }
        public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
        public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new BombBlockEntity(pos, state); }
        @Nullable public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
            // Returns no ticker when f_46443_ is set. Otherwise m_152132_ supplies the ticker only
            // when type matches BOMB_ENTITY.
            return level.f_46443_ ? null : m_152132_(type, BOMB_ENTITY.get(), (level2, pos, state2, entity) -> BombBlockEntity.tick(level2, pos, state2, entity));
        }
    }

    public static class BombBlockEntity extends BlockEntity {
        // Fuse length in ticks
        private int remaining = 400;
        public BombBlockEntity(BlockPos pos, BlockState state) { super(BOMB_ENTITY.get(), pos, state); }
        /**
         * Saves the countdown so that a reload resumes the fuse instead of restarting it.
         */
        @Override protected void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128405_("Remaining", remaining);
        }
        @Override public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // A tag without the key keeps the 400-tick default.
            if (tag.m_128441_("Remaining")) remaining = tag.m_128451_("Remaining");
        }
        public static void tick(Level level, BlockPos pos, BlockState state, BombBlockEntity be) {
            if (!(level instanceof ServerLevel server)) return;
            // Pre-decrement: starting at 400, the 400th tick brings it to 0 and fires the bomb.
            // Every 20 ticks (380, 360, ...) the entity is marked changed, so the saved value
            // never lags the real one by more than 20.
            if (--be.remaining > 0) {
                if (be.remaining % 20 == 0) be.m_6596_();
                return;
            }
            // On success the bomb block is removed so it cannot fire twice. If ExplosionWork is
            // busy, the entity stays and waits.
            if (state.m_60734_() instanceof BombBlock bomb) {
                if (ExplosionWork.get(server).start(server, pos, bomb.id)) {
                    server.m_7471_(pos, false);
                } else {
                    // Another crater is in progress; retry in a second
                    be.remaining = 20;
                    be.m_6596_();
                }
            }
        }
    }

    /**
     * Looks up an effect by namespaced id, which may belong to another mod. If nothing is
     * registered under it, the call does nothing. Otherwise it applies the effect for 1200 ticks
     * at amplifier 0.
     */
    private static void effect(LivingEntity target, String id) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
        if (effect != null) target.m_7292_(new MobEffectInstance(effect, 1200, 0));
    }

    /**
     * Saved job state: cx/cy/cz is the center, ring/edge/step is the position of the next column
     * in the outward walk, and kind is the bomb id. Because this is saved data, a half-dug crater
     * resumes at the same column after a restart.
     */
    public static class ExplosionWork extends SavedData {
        private boolean active = false;
        private int cx, cy, cz, ring, edge, step;
        private String kind = "super_formidi_bomb";
        private static final int RADIUS = 1000;
        private static final int COLUMNS_PER_TICK = 2;
        private static final String KEY = "superbombs_crater_job";
        public static ExplosionWork get(ServerLevel level) {
            // Each ServerLevel keeps its own instance under KEY, so a job in one level does not
            // block bombs in another.
            return level.m_8895_().m_164861_(ExplosionWork::load, ExplosionWork::new, KEY);
        }
        public static ExplosionWork load(CompoundTag tag) {
            ExplosionWork w = new ExplosionWork();
            w.active = tag.m_128471_("active"); w.cx = tag.m_128451_("cx"); w.cy = tag.m_128451_("cy"); w.cz = tag.m_128451_("cz");
            w.ring = tag.m_128451_("ring"); w.edge = tag.m_128451_("edge"); w.step = tag.m_128451_("step"); w.kind = tag.m_128461_("kind");
            return w;
        }
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("active", active); tag.m_128405_("cx", cx); tag.m_128405_("cy", cy); tag.m_128405_("cz", cz);
            tag.m_128405_("ring", ring); tag.m_128405_("edge", edge); tag.m_128405_("step", step); tag.m_128359_("kind", kind);
            return tag;
        }
        /**
         * While a job is active, it broadcasts a message to all players and returns false so the
         * caller retries. Otherwise it resets the walk to ring 0, marks the data dirty, and
         * applies effects inside a box reaching RADIUS blocks each way from the center.
         */
        public boolean start(ServerLevel level, BlockPos center, String id) {
            if (active) {
                level.m_7654_().m_6846_().m_240416_(Component.m_237113_("Super Bombs: another crater is still processing; this bomb will wait."), false);
                return false;
            }
            active = true; cx = center.m_123341_(); cy = center.m_123342_(); cz = center.m_123343_(); ring = 0; edge = 0; step = 0; kind = id; m_77762_();
            for (LivingEntity entity : level.m_45976_(LivingEntity.class, new AABB(center).m_82400_(RADIUS))) {
                effect(entity, "luckytntmod:contaminated");
                effect(entity, "witherstormmod:wither_sickness");
                effect(entity, "g_light_weight_wither_storm_mod:wither_sickness");
                if (entity instanceof Player) entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 30, 0, false, false));
            }
            level.m_8767_(ParticleTypes.f_123747_, cx + 0.5, cy + 0.5, cz + 0.5, 40, 12.0, 12.0, 12.0, 0.0);
            level.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.BLOCKS, 8f, 0.55f);
            // This immediate blast is separate from the column digging that tick does later.
            level.m_254849_(null, cx + 0.5, cy + 0.5, cz + 0.5, 8f, Level.ExplosionInteraction.TNT);
            return true;
        }
        public void tick(ServerLevel level) {
            if (!active) return;
            int completed = 0, scanned = 0;
            // At most COLUMNS_PER_TICK columns are dug and at most 64 positions are visited per
            // tick. This stops ring corners that fall outside the circle from stalling a tick.
            while (completed < COLUMNS_PER_TICK && scanned < COLUMNS_PER_TICK * 32 && active) {
                // The last ring walked is RADIUS, and the job ends once ring passes it.
                if (ring > RADIUS) { active = false; m_77762_(); break; }
                int x, z;
                // Walk outward in square rings around the center, one column per iteration
                if (ring == 0) { x = 0; z = 0; ring = 1; edge = 0; step = 0; }
                else {
                    // Ring r has four edges of 2r steps, which is 8r columns. For ring 1, edge 0
                    // gives (-1,-1),(0,-1); edge 1 gives (1,-1),(1,0); edge 2 gives (1,1),(0,1);
                    // and edge 3 gives (-1,1),(-1,0). That covers each neighbour of the center
                    // once.
                    int side = ring * 2;
                    if (edge == 0) { x = -ring + step; z = -ring; }
                    else if (edge == 1) { x = ring; z = -ring + step; }
                    else if (edge == 2) { x = ring - step; z = ring; }
                    else { x = -ring; z = ring - step; }
                    // The walk advances before the column is checked, so a skipped column is never
                    // revisited.
                    if (++step >= side) { step = 0; if (++edge == 4) { edge = 0; ring++; } }
                }
                scanned++;
                // Corners outside the circle count as scanned but not as completed.
                if ((long) x * x + (long) z * z > (long) RADIUS * RADIUS) continue;
                BlockPos column = new BlockPos(cx + x, cy, cz + z);
                // A column failing m_46805_ is skipped for good, because the walk has already
                // moved past it.
                if (!level.m_46805_(column)) continue;
                // Depth shrinks toward the rim like a hemisphere scaled by 0.65. At the center it
                // is 1000 × 0.65 = 650. At x = 600, z = 0, sqrt(1,000,000 − 360,000) = 800, which
                // gives 520 after truncation.
                int depth = (int) (Math.sqrt((long) RADIUS * RADIUS - (long) x * x - (long) z * z) * 0.65);
                boolean water = kind.equals("super_water_bomb"), lava = kind.equals("super_lava_bomb"), normal = !water && !lava;
                Block waste = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("luckytntmod", "nuclear_waste"));
                // The span cy ± depth is clamped to the level's height bounds.
                int low = Math.max(level.m_141937_(), cy - depth), high = Math.min(level.m_151558_() - 1, cy + depth);
                for (int y = low; y <= high; y++) {
                    BlockPos p = new BlockPos(cx + x, y, cz + z);
                    BlockState old = level.m_8055_(p);
                    // Blocks of type f_50752_ are left in place.
                    if (old.m_60713_(Blocks.f_50752_)) continue;
                    Block replacement = Blocks.f_50016_;
                    // Water and lava bombs fill only at and below the center height, leaving
                    // f_50016_ above. The normal bomb puts waste on the bottom layer (1 in 7, only
                    // if that block is registered) and f_50083_ one layer up (1 in 4).
                    if (water && y <= cy) replacement = Blocks.f_49990_;
                    else if (lava && y <= cy) replacement = Blocks.f_49991_;
                    else if (normal && y == low && level.f_46441_.m_188503_(7) == 0 && waste != null && waste != Blocks.f_50016_) replacement = waste;
                    else if (normal && y == low + 1 && level.f_46441_.m_188503_(4) == 0) replacement = Blocks.f_50083_;
                    level.m_7731_(p, replacement.m_49966_(), 2);
                }
                completed++;
            }
            // Marks the data dirty after each working tick so that the walk position is saved.
            m_77762_();
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.LevelTickEvent event) {
        // Runs at the END phase for each server level; ExplosionWork.tick returns at once when no
        // job is active.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) ExplosionWork.get(level).tick(level);
    }
}
