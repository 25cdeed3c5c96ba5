package com.garsadex.sandbox.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 策略配置基类: whether the policy is on, its mode bits, and the hooked methods (entries) it
 * applies to. An entry named "hook_all" covers every method.
 */
public class BaseConfig {

    private static final String HOOK_ALL = "hook_all";

    private boolean enabled;
    private int mode;
    /**
     * Entries are keyed by method name. Insertion order is kept, so toString lists them in the
     * order they were first added.
     */
    private final Map<String, ConfigEntry> entries = new LinkedHashMap<>();

    public BaseConfig() {
        this(false);
    }

    public BaseConfig(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * An entry for a method already added replaces the old one.
     */
    public synchronized void addEntry(ConfigEntry entry) {
        // Replacing an existing key keeps that entry's original position in the order.
        entries.put(entry.methodName, entry);
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized int getMode() {
        return mode;
    }

    public synchronized void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @return whether any method is to be hooked at all
     */
    public synchronized boolean isHookEnabled() {
        // Only the entries are checked, not the policy's own enabled flag. An enabled "hook_all"
        // entry also counts.
        for (ConfigEntry entry : entries.values()) {
            if (entry.enabled) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isMethodEnable(String methodName) {
        ConfigEntry entry = entries.get(methodName);
        // A method's own entry wins over "hook_all", so a disabled entry turns the method off even
        // when "hook_all" is on.
        if (entry != null) {
            return entry.enabled;
        }
        ConfigEntry all = entries.get(HOOK_ALL);
        return all != null && all.enabled;
    }

    /**
     * @param flag mode bits that must all be set
     * @return the method is enabled and the mode has the given bits
     */
    public synchronized boolean isModeMatched(String methodName, int flag) {
        // Example: mode 0b101 matches flag 0b100 but not 0b110. A flag of 0 matches whenever the
        // method is enabled.
        return isMethodEnable(methodName) && (mode & flag) == flag;
    }

    @Override
    public synchronized String toString() {
        return "BaseConfig{enabled=" + enabled + ", mode=" + mode + ", entries=" + entries.values() + "}";
    }

    /**
     * 一个被hook的方法及其开关
     */
    public static class ConfigEntry {
        /**
         * These fields are final and read only through the synchronized methods of BaseConfig.
         */
        final boolean enabled;
        final String methodName;

        public ConfigEntry(boolean enabled, String methodName) {
            this.enabled = enabled;
            this.methodName = methodName;
        }

        @Override
        public String toString() {
            return methodName + (enabled ? "(on)" : "(off)");
        }
    }
}
