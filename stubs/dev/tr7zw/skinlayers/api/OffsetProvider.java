package dev.tr7zw.skinlayers.api;

/** Stand-in for 3D Skin Layers' mesh offset, a type here. */
public interface OffsetProvider {
}
