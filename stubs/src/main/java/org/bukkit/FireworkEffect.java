/* Stand-in for Bukkit's FireworkEffect (not the real API): the effect a builder describes. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

	public enum Type { BURST }

	private boolean flicker, trail;
	private Type type;
	private final List<Color> colors = new ArrayList<>(), fades = new ArrayList<>();

	public static Builder builder() {
		return new Builder();
	}

	public String toString() {
		return type + " " + colors + " fading to " + fades + (flicker ? ", flicker" : "") + (trail ? ", trail" : "");
	}

	public static final class Builder {

		private final FireworkEffect effect = new FireworkEffect();

		public Builder flicker(boolean flicker) {
			effect.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			effect.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			effect.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			effect.colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			effect.fades.add(color);
			return this;
		}

		/**
		 * Returns the one effect the builder keeps changing; Bukkit builds a new unchangeable
		 * effect on each call.
		 */
		public FireworkEffect build() {
			return effect;
		}
	}
}
