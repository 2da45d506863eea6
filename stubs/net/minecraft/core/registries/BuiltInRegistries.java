// Stand-in for Minecraft's built-in registries: twenty of the game's entity types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        for (String path : ("player item experience_orb arrow zombie skeleton creeper spider enderman slime"
                + " cow pig sheep chicken horse wolf cat villager iron_golem bat").split(" ")) {
            // The English name from the id: "experience_orb" is "Experience Orb".
            StringBuilder name = new StringBuilder();
            for (String word : path.split("_")) {
                name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            ENTITY_TYPE.register(Identifier.withDefaultNamespace(path), new EntityType<>(Component.literal(name.toString())));
        }
    }
}
