package net.caffeinemc.mods.sodium.api.vertex.buffer;

/** Stand-in for Sodium's vertex writer, a type here. */
public interface VertexBufferWriter {
}
