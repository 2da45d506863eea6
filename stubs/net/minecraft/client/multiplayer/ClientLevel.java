// Stand-in for Minecraft's client world: the entities it holds.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class ClientLevel {
    private final List<Entity> entities = new ArrayList<>();

    public void addEntity(Entity entity) { entities.add(entity); }

    /** The entities whose bounding box meets box, less except. */
    public List<Entity> getEntities(Entity except, AABB box) {
        return entities.stream()
                .filter(e -> e != except && e.getBoundingBox().intersects(box))
                .toList();
    }
}
