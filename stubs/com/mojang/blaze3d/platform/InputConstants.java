// Stand-in for Minecraft's InputConstants: the kinds of input a key mapping can listen to, and key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_K = 75;

    public enum Type { KEYSYM }
}
