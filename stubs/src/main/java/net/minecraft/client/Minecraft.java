// Stand-in for Minecraft's client: font, open screen, Shift's state and the frame's draw log.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final List<String> drawLog = new ArrayList<>();
    public Screen screen;
    public boolean shiftDown;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
