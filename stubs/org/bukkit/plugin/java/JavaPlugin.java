// Stand-in for the server's JavaPlugin: a plug-in with its config.yml in plugins/<name>/ and its log.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final String name = new Yaml().<Map<String, Object>>load(resource("plugin.yml")).get("name").toString();
    private final Path configFile = Path.of("plugins", name, "config.yml");
    private FileConfiguration config;

    private InputStream resource(String file) {
        return getClass().getClassLoader().getResourceAsStream(file);
    }

    public FileConfiguration getConfig() {
        if (config == null)
            try (InputStream in = Files.exists(configFile) ? Files.newInputStream(configFile) : resource("config.yml")) {
                config = new FileConfiguration(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        return config;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public void saveDefaultConfig() {
        if (!Files.exists(configFile))
            try (InputStream in = resource("config.yml")) {
                Files.createDirectories(configFile.getParent());
                Files.copy(in, configFile);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
