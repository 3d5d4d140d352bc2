package net.minecraft;

import dev.tr7zw.skinlayers.accessor.ModelPartInjector;
import dev.tr7zw.skinlayers.api.Mesh;
import dev.tr7zw.skinlayers.api.OffsetProvider;

import me.jellysquid.mods.sodium.client.render.vertex.VertexConsumerUtils;

/**
 * Stand-in for Minecraft's model part: a pivot and angles, with the ModelPartInjector that 3D Skin
 * Layers adds to it in the game.
 */
public class class_630 implements ModelPartInjector {
	public final String name;
	public float field_3657;
	public float field_3656;
	public float field_3655;
	public float field_3654;
	public float field_3675;
	public float field_3674;
	private Mesh mesh;
	private OffsetProvider offsetProvider;

	public class_630(String name) {
		this.name = name;
	}

	public void method_33425(float pitch, float yaw, float roll) {
		field_3654 = pitch;
		field_3675 = yaw;
		field_3674 = roll;
	}

	public void method_17138(class_630 part) {
		field_3657 = part.field_3657;
		field_3656 = part.field_3656;
		field_3655 = part.field_3655;
		method_33425(part.field_3654, part.field_3675, part.field_3674);
	}

	public String angles() {
		return field_3654 + " " + field_3675 + " " + field_3674;
	}

	/** Draws on Sodium's path when Sodium gives a writer, and the skin layers mesh in place of the flat box. */
	public void method_22699(class_4587 matrices, class_4588 buffer, int light, int overlay, float red, float green, float blue, float alpha) {
		String path = VertexConsumerUtils.convertOrLog(buffer) != null ? "sodium" : "vanilla";
		buffer.drawn.add("part " + name + (mesh != null ? " mesh " : " flat ") + path);
	}

	@Override
	public Mesh getInjectedMesh() {
		return mesh;
	}

	@Override
	public OffsetProvider getOffsetProvider() {
		return offsetProvider;
	}

	@Override
	public void setInjectedMesh(Mesh mesh, OffsetProvider offsetProvider) {
		this.mesh = mesh;
		this.offsetProvider = offsetProvider;
	}
}
