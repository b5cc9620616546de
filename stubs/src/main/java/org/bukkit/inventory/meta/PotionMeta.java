// Stand-in for the Bukkit API, not the real one: the meta of a potion.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
    public PotionType getBasePotionType() {
        return potionType;
    }

    public void setBasePotionType(PotionType potionType) {
        this.potionType = potionType;
    }
}
