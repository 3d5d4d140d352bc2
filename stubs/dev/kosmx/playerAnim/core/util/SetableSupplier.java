/*
 * get gives null until set.
 */
package dev.kosmx.playerAnim.core.util;

import java.util.function.Supplier;

/** Stand-in for playerAnimator's settable supplier. */
public class SetableSupplier<T> implements Supplier<T> {
	private T value;

	@Override
	public T get() {
		return value;
	}

	public void set(T value) {
		this.value = value;
	}
}
