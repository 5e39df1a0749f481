/*
 * Loads the mod once through the stub loader, then places bombs in stub levels, ticks them and
 * checks blocks, chat messages, mob effects and saved data. Times are counted in calls to
 * Level.tick, which runs its START event, block-entity tickers and END event in that order.
 * Registry entries that a test adds, such as wither sickness or nuclear waste, stay for every
 * later test.
 */
package com.example.superbombs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;

class SuperBombsTest {
    static final Block AIR = Blocks.f_50016_, WATER = Blocks.f_49990_, FIRE = Blocks.f_50083_, BEDROCK = Blocks.f_50752_;
    static Block bomb;
    @BeforeAll static void load() throws ReflectiveOperationException { FMLJavaModLoadingContext.load(SuperBombs.class); bomb = SuperBombs.NORMAL.get(); }
    /**
     * loadedChunks 1 makes x and z from -16 to 31 loaded, and no saved data is restored.
     */
    static ServerLevel level(Block block, int x, int z) { ServerLevel level = new ServerLevel(1, Map.of()); set(level, x, 64, z, block); return level; }
    static void set(Level level, int x, int y, int z, Block block) { level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3); }
    static List<Block> at(Level level, int x, int z, int... ys) { return IntStream.of(ys).mapToObj(y -> level.m_8055_(new BlockPos(x, y, z)).m_60734_()).toList(); }
    /**
     * Reads y -64 and -63 in the 256 columns with x and z from 0 to 15 and keeps only which blocks
     * occur.
     */
    static Set<Block> bottom(Level level) { return IntStream.range(0, 256).mapToObj(i -> at(level, i / 16, i % 16, -64, -63)).flatMap(List::stream).collect(Collectors.toSet()); }
    static <L extends Level> L tick(L level, int ticks) { while (ticks-- > 0) level.tick(); return level; }

    @Test void loadRegistersBombsItemsAndTimer() {
        for (String id : List.of("super_formidi_bomb", "super_water_bomb", "super_lava_bomb")) {
            var key = new ResourceLocation("superbombs", id);
            // BLOCKS gives air for an unknown id, so a missing bomb fails with ClassCastException
            // rather than null.
            assertEquals(id, ((SuperBombs.BombBlock) ForgeRegistries.BLOCKS.getValue(key)).id);
            assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(key));
        }
        assertSame(SuperBombs.BOMB_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("superbombs:bomb_timer")));
    }

    @Test void fuseCounts400TicksOnServerLevelsOnly() {
        Level client = new Level(true, 1);
        set(client, 0, 64, 0, bomb);
        // After 399 ticks the server bomb still stands and the 400th removes it, while the client
        // bomb survives 500.
        ServerLevel level = tick(level(bomb, 0, 0), 399);
        assertEquals(List.of(bomb, bomb), List.of(at(tick(client, 500), 0, 0, 64).get(0), at(level, 0, 0, 64).get(0)));
        assertEquals(List.of(AIR), at(tick(level, 1), 0, 0, 64));
        // Loaded from a tag, ticked once and saved back, so a Remaining of 2 becomes 1.
        var fuse = new SuperBombs.BombBlockEntity(null, null);
        var tag = new CompoundTag();
        tag.m_128405_("Remaining", 2);
        fuse.m_142466_(tag);
        SuperBombs.BombBlockEntity.tick(level, null, null, fuse);
        fuse.m_183515_(tag);
        assertEquals(1, tag.m_128451_("Remaining"));
    }

    @Test void bombWaitsForTheRunningCraterRetryingEvery20Ticks() {
        ServerLevel level = level(bomb, 0, 0);
        set(level, 10, 64, 0, bomb);
        tick(level, 400);
        assertEquals(List.of("Super Bombs: another crater is still processing; this bomb will wait."), level.messages);
        assertEquals(List.of(bomb), at(level, 10, 0, 64));
        assertEquals(1, tick(level, 19).messages.size());
        assertEquals(2, tick(level, 1).messages.size());
    }

    @Test void blastGivesRegisteredEffectsWithin1000BlocksAndBlindsPlayers() {
        var sick = new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.put("witherstormmod:wither_sickness", new MobEffect()), 1200, 0);
        ServerLevel level = level(bomb, 0, 0);
        // near at x 1000.5 and far at 1001.5 straddle the 1000-block reach, and only the Player
        // gets blindness.
        LivingEntity player = new Player(0, 64, 0), near = new LivingEntity(1000.5, 64, 0), far = new LivingEntity(1001.5, 64, 0);
        level.entities.addAll(List.of(player, near, far));
        tick(level, 400);
        assertEquals(List.of(List.of(sick, new MobEffectInstance(MobEffects.f_19610_, 30, 0, false, false)), List.of(sick), List.of()), List.of(player.effects, near.effects, far.effects));
    }

    @Test void craterWalksRingsAtTickEndKeepingBedrockAndLayingFireAndRegisteredWaste() {
        ServerLevel level = level(bomb, 8, 8);
        int[] ring = {7, 7, 8, 7, 9, 7, 9, 8, 9, 9, 8, 9, 7, 9, 7, 8};
        for (int i = 0; i < 16; i += 2) set(level, ring[i], 65, ring[i + 1], WATER);
        set(level, 8, 0, 8, BEDROCK);
        tick(level, 400);
        // t ticks after tick 400, entries 0 to 2t must be air and the rest not: 1, 3, 5, then 7
        // columns.
        for (int t = 0; t < 4; t++, level.tick()) for (int i = 0; i < 8; i++) assertEquals(i <= 2 * t, at(level, ring[2 * i], ring[2 * i + 1], 65).get(0) == AIR);
        assertEquals(List.of(AIR, BEDROCK), at(level, 8, 8, 1, 0));
        // Before nuclear_waste is registered the bottom holds only air and fire, and waste shows
        // up in the 50 ticks after.
        assertEquals(Set.of(AIR, FIRE), bottom(tick(level, 50)));
        Block waste = ForgeRegistries.BLOCKS.put("luckytntmod:nuclear_waste", new Block(null));
        assertEquals(Set.of(AIR, FIRE, waste), bottom(tick(level, 50)));
    }

    @Test void craterEndsAfterRing1000WithAShallowRimThenTakesTheNextBomb() {
        // loadedChunks 0 loads only x and z from 0 to 15, so the bomb at x -999 fires from an
        // unloaded chunk.
        ServerLevel level = new ServerLevel(0, Map.of());
        set(level, -999, 64, 0, SuperBombs.WATER.get());
        for (int y = 34; y < 95; y++) for (int i = 0; i < 4; i++) set(level, i / 2, y, i % 2, FIRE);
        tick(level, 63000);
        // x 0 is 999 blocks from the bomb and x 1 exactly 1000, while (1,1) is just over 1000 in a
        // straight line and keeps its fire.
        assertEquals(List.of(FIRE, WATER, AIR, FIRE, WATER, FIRE), Stream.of(at(level, 0, 0, 34, 35, 93, 94), at(level, 1, 0, 64), at(level, 1, 1, 64)).flatMap(List::stream).toList());
        set(level, 5, 64, 5, bomb);
        // Once the crater ends, the next bomb fires after the usual 400 ticks.
        assertEquals(List.of(AIR), at(tick(level, 400), 5, 5, 64));
    }

    @Test void craterJobGoesOnAfterReload() {
        // The reloaded level starts with no blocks, only the save() output, so the water after one
        // tick comes from the resumed job.
        ServerLevel reloaded = new ServerLevel(1, tick(level(SuperBombs.WATER.get(), 8, 8), 401).save());
        set(reloaded, 9, 319, 8, FIRE);
        assertEquals(List.of(AIR, AIR, WATER, WATER, AIR, WATER, AIR), Stream.of(at(tick(reloaded, 1), 9, 8, 319, 65, 64, -64, -65), at(reloaded, 9, 9, 64), at(reloaded, 8, 9, 64)).flatMap(List::stream).toList());
    }
}
