package mod.azure.azurelibarmor.cache.object;

import java.util.List;

/** Stand-in for AzureLib's baked model: its bones. */
public record BakedGeoModel(List<GeoBone> bones) {
}
