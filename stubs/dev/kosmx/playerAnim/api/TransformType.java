package dev.kosmx.playerAnim.api;

/** Stand-in for playerAnimator's transform types. */
public enum TransformType {
	POSITION,
	ROTATION
}
