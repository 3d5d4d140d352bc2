/*
 * Decides which equipped items to hide while an emote renders by matching the item's translation
 * key against fixed keys and namespace prefixes.
 */
package dev.evdato.emoteskinlayerscompat;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1799;

public final class UnsupportedArmorHider {
	private static final Set<String> HIDDEN_TRANSLATION_KEYS = Set.of(
		"item.beachparty.bikini",
		"item.beachparty.crocs",
		"item.beachparty.swim_wings",
		"item.beachparty.trunks",
		"item.vinery.winemaker_boots"
	);

	private static final Set<String> HIDDEN_TRANSLATION_KEY_PREFIXES = Set.of(
		"item.armoroftheages.",
		"item.death_knights.",
		"item.elemental_wizards_rpg.",
		"item.fantasy_armor.",
		"item.meadow.fur_",
		"item.paladins.",
		"item.wizards.",
		"item.rogues."
	);

	private UnsupportedArmorHider() {
	}

	public static boolean shouldHideArmor(class_1297 entity, class_1799 stack) {
		if (stack == null || stack.method_7960()) {
			return false;
		}

		// Outside an emote render scope, the entity must itself be playing an emote.
		if (!EmoteRenderState.isRenderingEmote() && !EmoteActivity.isActuallyPlayingEmote(entity)) {
			return false;
		}

		return isHiddenArmorKey(stack.method_7909().method_7876());
	}

	/**
	 * Order matters here. The rubber_ring_ exclusion beats every other rule, exact keys need no
	 * armor-like ending, and a prefix match counts only for armor-like keys. For example, a key
	 * under "item.paladins." ending "_helmet" is hidden, while one under the same prefix that
	 * matches no armor pattern is kept.
	 */
	private static boolean isHiddenArmorKey(String key) {
		if (key.startsWith("item.beachparty.rubber_ring_")) {
			return false;
		}

		if (HIDDEN_TRANSLATION_KEYS.contains(key)) {
			return true;
		}

		if (!isArmorLikeKey(key)) {
			return false;
		}

		for (String prefix : HIDDEN_TRANSLATION_KEY_PREFIXES) {
			if (key.startsWith(prefix)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * _armor_, _robe_ and _boots may appear anywhere in the key, while each other pattern must end
	 * it.
	 */
	private static boolean isArmorLikeKey(String key) {
		return key.contains("_armor_")
			|| key.contains("_robe_")
			|| key.endsWith("_head")
			|| key.endsWith("_helmet")
			|| key.endsWith("_hat")
			|| key.endsWith("_hood")
			|| key.endsWith("_mask")
			|| key.endsWith("_collar")
			|| key.endsWith("_chest")
			|| key.endsWith("_chestplate")
			|| key.endsWith("_legs")
			|| key.endsWith("_leggings")
			|| key.contains("_boots")
			|| key.endsWith("_feet");
	}
}
