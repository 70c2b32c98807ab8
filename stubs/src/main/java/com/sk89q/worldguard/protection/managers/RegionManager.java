/* Stand-in for WorldGuard's region manager (not the real plugin): a world's cuboid regions. */
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sk89q.worldedit.Vector;

public class RegionManager {

	private final Map<String, Vector[]> regions = new LinkedHashMap<>();

	/** Adds or replaces the cuboid region between two corners, both inside it. */
	public void addRegion(String id, Vector corner, Vector other) {
		regions.put(id, new Vector[] {corner, other});
	}

	/** The ids of the regions that the point lies in. */
	public List<String> getApplicableRegionsIDs(Vector point) {
		List<String> ids = new ArrayList<>();
		for (Map.Entry<String, Vector[]> region : regions.entrySet()) {
			Vector a = region.getValue()[0], b = region.getValue()[1];
			if (between(point.getX(), a.getX(), b.getX()) && between(point.getY(), a.getY(), b.getY()) && between(point.getZ(), a.getZ(), b.getZ())) {
				ids.add(region.getKey());
			}
		}
		return ids;
	}

	private static boolean between(double value, double a, double b) {
		return Math.min(a, b) <= value && value <= Math.max(a, b);
	}
}
