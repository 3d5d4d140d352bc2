package mod.azure.azurelibarmor.cache.object;

/** Stand-in for AzureLib's bone: a named bone with angles, drawn unless hidden. */
public class GeoBone {
	public final String name;
	public boolean hidden;
	public float rotX;
	public float rotY;
	public float rotZ;

	public GeoBone(String name) {
		this.name = name;
	}
}
