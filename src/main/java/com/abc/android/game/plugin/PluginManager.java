/*
 * Finds plugin implementations named in configuration and creates them by reflection. For an
 * interface, any config key equal to its simple name, or containing that name followed by a dot,
 * supplies a class name. getPlugins instantiates each of those in the order ConfigUtil.getKeys
 * returns them, getPlugin keeps only the first or null, and init runs the first InitPlugin.
 */
package com.abc.android.game.plugin;

import com.abc.android.game.util.ConfigUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PluginManager {
	/**
	 * Keyed by class name, so a class configured under several interfaces yields one shared
	 * instance.
	 */
	private static Map<Object, Object> instances = new HashMap<Object, Object>();

	private static <T> Collection<String> getImplementClassNames(Class<T> type) {
		Collection<String> classNames = new LinkedList<String>();
		for (Object key : ConfigUtil.getKeys()) {
			if (key.equals(type.getSimpleName())) {
				classNames.add(ConfigUtil.getString(key.toString()));
			}
			if (key.toString().contains(type.getSimpleName() + ".")) {
				classNames.add(ConfigUtil.getString(key.toString()));
			}
		}
		return classNames;
	}

	private static Object getInstance(String className) {
		Object obj = instances.get(className);
		if (obj == null) {
			try {
				// Needs an accessible no-arg constructor; any failure is rethrown as a
				// RuntimeException.
				obj = Class.forName(className).newInstance();
			} catch (Exception e) {
				throw new RuntimeException("instance plugin error", e);
			}
			instances.put(className, obj);
		}
		return obj;
	}

	public static <T> T getPlugin(Class<T> type) {
		List<T> plugins = getPlugins(type);
		return plugins.size() > 0 ? plugins.get(0) : null;
	}

	public static <T> List<T> getPlugins(Class<T> type) {
		List<T> targets = new LinkedList<T>();
		for (String className : getImplementClassNames(type)) {
			targets.add((T) getInstance(className));
		}
		return targets;
	}

	public static void init() {
		InitPlugin initPlugin = getPlugin(InitPlugin.class);
		if (initPlugin != null) {
			initPlugin.onInit();
		}
	}

}
