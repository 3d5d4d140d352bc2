package net.minecraft;

/** Stand-in for Minecraft's buffer source: one buffer for the whole frame. */
public class class_4597 {
	private final class_4588 buffer = new class_4588();

	public class_4588 getBuffer() {
		return buffer;
	}
}
