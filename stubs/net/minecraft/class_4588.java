package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;

/**
 * Stand-in for Minecraft's vertex consumer, a Sodium writer as the frame's buffers are in the game.
 * Records each draw as one line.
 */
public class class_4588 implements VertexBufferWriter {
	public final List<String> drawn = new ArrayList<>();
}
