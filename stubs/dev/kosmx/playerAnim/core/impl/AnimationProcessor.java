package dev.kosmx.playerAnim.core.impl;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for playerAnimator's animation processor: the angles that an animation sets on named parts. */
public class AnimationProcessor {
	public final Map<String, Vec3f> rotations = new HashMap<>();
	public boolean active;

	public boolean isActive() {
		return active;
	}

	/** The animation's value for a part it moves, else the start value. */
	public Vec3f get3DTransform(String part, TransformType type, Vec3f start) {
		return type == TransformType.ROTATION ? rotations.getOrDefault(part, start) : start;
	}
}
