// Stand-in for Minecraft's EntityType: a kind of entity with an English name.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public final class EntityType<T extends Entity> {
    private final Component description;

    public EntityType(Component description) {
        this.description = description;
    }

    public Component getDescription() { return description; }
}
