// Stand-in for Minecraft's mouse button event: where the mouse was.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y) {
}
