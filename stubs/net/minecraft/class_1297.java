package net.minecraft;

/** Stand-in for Minecraft's entity. */
public class class_1297 {
}
