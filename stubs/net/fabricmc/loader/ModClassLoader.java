package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader, as the JVM's system class loader (-Djava.system.class.loader). Before
 * the first class it defines, it boots Mixin with the configs that each fabric.mod.json on the class
 * path names. It defines every class from a class folder (the game and mod stand-ins, the mod, the
 * tests) through Mixin's transformer; classes in jars, the JDK's and this package's go to the parent.
 */
public class ModClassLoader extends ClassLoader {
	private IMixinTransformer transformer;

	public ModClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			URL url = getParent().getResource(name.replace('.', '/') + ".class");
			if (name.startsWith("net.fabricmc.loader.") || url != null && !url.getProtocol().equals("file")) {
				return super.loadClass(name, resolve);
			}
			byte[] bytes;
			try {
				if (url == null) {
					// Classes that Mixin makes, such as a mixin's inner class renamed per target
					bytes = transformer().generateClass(MixinEnvironment.getCurrentEnvironment(), name);
					if (bytes == null) {
						return super.loadClass(name, resolve);
					}
				} else {
					try (InputStream in = url.openStream()) {
						bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
					}
				}
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
			return defineClass(name, bytes, 0, bytes.length);
		}
	}

	private IMixinTransformer transformer() throws IOException {
		if (transformer == null) {
			MixinBootstrap.init();
			for (URL mod : Collections.list(getParent().getResources("fabric.mod.json"))) {
				try (InputStreamReader reader = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
					for (JsonElement config : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("mixins")) {
						Mixins.addConfiguration(config.getAsString());
					}
				}
			}
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			try {
				Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Mixin's phase could not be set", e);
			}
			transformer = ((ModMixinService) MixinService.getService()).createTransformer();
		}
		return transformer;
	}
}
