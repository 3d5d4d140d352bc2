package net.minecraft;

/** Stand-in for Minecraft's pose stack, a parameter type here. */
public class class_4587 {
}
