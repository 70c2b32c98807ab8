/* Stand-in for the Factions board (not the real plugin): which faction claims each chunk, Wilderness where none does. */
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import com.massivecraft.massivecore.ps.PS;

public class BoardColl {

	private static BoardColl board;
	private static final Faction WILDERNESS = new Faction("§2Wilderness");
	private final Map<String, Faction> claims = new HashMap<>();

	/** Made by the Factions plugin when it loads, and from then on the board that get answers. */
	public BoardColl() {
		board = this;
	}

	public static BoardColl get() {
		return board;
	}

	public Faction getFactionAt(PS chunk) {
		Faction faction = claims.get(chunk.toString());
		return faction != null ? faction : WILDERNESS;
	}

	public void setFactionAt(PS chunk, Faction faction) {
		claims.put(chunk.toString(), faction);
	}
}
