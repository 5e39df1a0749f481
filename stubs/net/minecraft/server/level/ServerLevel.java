// Stand-in for Minecraft. Also its own server, player list and data storage.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.saveddata.*;

public class ServerLevel extends Level {
    public final List<String> messages = new ArrayList<>();
    private final Map<String, CompoundTag> saved;
    private final Map<String, SavedData> data = new HashMap<>();
    public ServerLevel(int loadedChunks, Map<String, CompoundTag> saved) { super(false, loadedChunks); this.saved = new HashMap<>(saved); }
    public ServerLevel m_7654_() { return this; }
    public ServerLevel m_6846_() { return this; }
    public ServerLevel m_8895_() { return this; }
    public void m_240416_(Component message, boolean overlay) { System.out.println(message.text()); messages.add(message.text()); }
    public void m_8767_(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { System.out.println(particle + " particles at " + x + ", " + y + ", " + z); }
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { return (T) data.computeIfAbsent(name, key -> saved.containsKey(key) ? load.apply(saved.get(key)) : create.get()); }
    /**
     * Writes every SavedData whether or not it is dirty, while Minecraft saves only dirty data.
     */
    public Map<String, CompoundTag> save() { data.forEach((key, value) -> saved.put(key, value.m_7176_(new CompoundTag()))); return saved; }
}
