/*
 * Unlike the published binding, which hands out a separate AndroidLoggerFactory, this binder is
 * its own factory.
 */
package org.slf4j.impl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.spi.LoggerFactoryBinder;

/**
 * Stand-in for the SLF4J Android binding: hands slf4j-api one AndroidLogger a name.
 */
public class StaticLoggerBinder implements LoggerFactoryBinder, ILoggerFactory {

	private static final StaticLoggerBinder SINGLETON = new StaticLoggerBinder();
	public static String REQUESTED_API_VERSION = "1.6.99";
	private final ConcurrentMap<String, Logger> loggers = new ConcurrentHashMap<String, Logger>();

	public static StaticLoggerBinder getSingleton() {
		return SINGLETON;
	}

	public ILoggerFactory getLoggerFactory() {
		return this;
	}

	public String getLoggerFactoryClassStr() {
		return StaticLoggerBinder.class.getName();
	}

	public Logger getLogger(String name) {
		Logger logger = loggers.get(name);
		if (logger == null) {
			loggers.putIfAbsent(name, new AndroidLogger(name));
			logger = loggers.get(name);
		}
		return logger;
	}
}
