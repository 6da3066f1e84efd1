// Stand-in for the Bukkit server API, which no registry here serves: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class PlayerInventory {
	private final Map<Material, Integer> amounts = new LinkedHashMap<>();

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			amounts.merge(item.getType(), item.getAmount(), Integer::sum);
		}
	}

	//Each material held with its amount
	public Map<Material, Integer> amounts() {
		return Collections.unmodifiableMap(amounts);
	}
}
