// Stand-in for Minecraft's frame timing handed to HUD elements; the stand-in has no timing.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() { };
}
