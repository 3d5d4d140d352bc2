package net.minecraft;

/** Stand-in for Minecraft's item: its translation key. */
public class class_1792 {
	private final String translationKey;

	public class_1792(String translationKey) {
		this.translationKey = translationKey;
	}

	public String method_7876() {
		return translationKey;
	}
}
