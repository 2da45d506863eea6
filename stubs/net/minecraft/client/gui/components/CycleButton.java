// Stand-in for Minecraft's CycleButton: a click moves to the next value (wrapping) and reports it.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Function<T, Component> toLabel;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.toLabel = builder.toLabel;
        this.values = builder.values;
        this.value = builder.initial;
        this.onValueChange = onValueChange;
    }

    public static <T> Builder<T> builder(Function<T, Component> toLabel, T initial) {
        return new Builder<>(toLabel, initial);
    }

    /**
     * The label is the value alone here, while Minecraft's CycleButton shows "Name: Value" unless
     * told to display only the value.
     */
    @Override
    public Component getMessage() { return toLabel.apply(value); }

    /**
     * Each click steps forward in this stub, whereas Minecraft's steps back while Shift is held.
     */
    @Override
    public void onClick() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> toLabel;
        private final T initial;
        private List<T> values;

        private Builder(Function<T, Component> toLabel, T initial) {
            this.toLabel = toLabel;
            this.initial = initial;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, this, onValueChange);
        }
    }
}
