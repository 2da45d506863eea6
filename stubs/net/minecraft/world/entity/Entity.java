// Stand-in for Minecraft's Entity: a type at a position, with a box 0.6 wide and 1.8 high.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class Entity {
    private final EntityType<?> type;
    private final double x, y, z;

    public Entity(EntityType<?> type, double x, double y, double z) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityType<?> getType() { return type; }

    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
}
