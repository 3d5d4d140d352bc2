package io.github.kosmx.emotes.executor.emotePlayer;

/** Stand-in for Emotecraft's player interface: the emote flag. */
public interface IEmotePlayerEntity {
	boolean isPlayingEmote();
}
