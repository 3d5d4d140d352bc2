package me.jellysquid.mods.sodium.client.render.vertex;

import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;

import net.minecraft.class_4588;

/** Stand-in for Sodium's vertex consumer helper. */
public class VertexConsumerUtils {
	/** The writer when the consumer is one, else null. */
	public static VertexBufferWriter convertOrLog(class_4588 consumer) {
		return consumer instanceof VertexBufferWriter ? (VertexBufferWriter) consumer : null;
	}
}
