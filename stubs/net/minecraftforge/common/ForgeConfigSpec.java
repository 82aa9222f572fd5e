// Stand-in for Forge's ForgeConfigSpec: config values by dotted path, with their defaults, set from a read file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /** Takes each value the config holds at its path; the others keep what they had. */
    @SuppressWarnings("unchecked")
    public void setConfig(UnmodifiableConfig config) {
        values.forEach((path, value) -> {
            Object read = config.get(path);
            // A read value is stored with no type check; Forge checks values against the spec and
            // corrects them.
            if (read != null) ((ConfigValue<Object>) value).set(read);
        });
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Ignores the text; Forge attaches it to the next defined value and writes it to the file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(String.join(".", full), value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }
}
