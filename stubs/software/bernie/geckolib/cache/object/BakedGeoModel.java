package software.bernie.geckolib.cache.object;

import java.util.List;

/** Stand-in for GeckoLib's baked model: its bones. */
public record BakedGeoModel(List<GeoBone> bones) {
}
