package dev.tr7zw.skinlayers.api;

/** Stand-in for 3D Skin Layers' mesh, a type here. */
public interface Mesh {
}
