// Stand-in for Minecraft's registry: values under ids, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new LinkedHashMap<>();

    /**
     * Duplicates overwrite here, whereas Minecraft's registry throws on a repeated id or value.
     */
    public void register(Identifier id, T value) {
        byId.put(id, value);
        keys.put(value, id);
    }

    public Identifier getKey(T value) { return keys.get(value); }

    public T getValue(Identifier id) { return byId.get(id); }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
