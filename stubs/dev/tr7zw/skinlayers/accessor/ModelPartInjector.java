package dev.tr7zw.skinlayers.accessor;

import dev.tr7zw.skinlayers.api.Mesh;
import dev.tr7zw.skinlayers.api.OffsetProvider;

/** Stand-in for 3D Skin Layers' model part interface: the mesh that a part draws in place of its flat box. */
public interface ModelPartInjector {
	Mesh getInjectedMesh();

	OffsetProvider getOffsetProvider();

	void setInjectedMesh(Mesh mesh, OffsetProvider offsetProvider);
}
