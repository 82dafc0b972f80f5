package com.selsalor.app.common.constant;

/**
 * Marker shared by the legacy application object and its HTTP client; it declares no constants of its own.
 */
public interface IConfig {
}
