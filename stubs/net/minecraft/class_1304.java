package net.minecraft;

/** Stand-in for Minecraft's equipment slots: the armor slots. */
public enum class_1304 {
	HEAD,
	CHEST,
	LEGS,
	FEET
}
