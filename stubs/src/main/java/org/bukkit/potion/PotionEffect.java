// Stand-in for the Bukkit API, not the real one: an effect at an amplifier (0 is level I) for a
// duration in ticks.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient,
        boolean particles) {

    public PotionEffectType getType() {
        return type;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
