package net.minecraft;

/** Stand-in for Minecraft's render type, a parameter type here. */
public class class_1921 {
}
