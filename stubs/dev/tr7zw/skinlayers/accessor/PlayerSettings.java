package dev.tr7zw.skinlayers.accessor;

/** Stand-in for 3D Skin Layers' player settings, a type here. */
public interface PlayerSettings {
}
