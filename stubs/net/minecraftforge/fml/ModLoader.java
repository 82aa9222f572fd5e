// Stand-in for Forge's mod loading. As Forge does: scans the classes beside META-INF/mods.toml for @Mod and
// @Mod.EventBusSubscriber (with ASM, loading no other class); constructs the mods, the ones mods.toml names as
// dependencies first; registers each subscriber on its bus in class-name order (client ones too: a client runs
// here); reads each registered config from config/<file name> when it exists; then posts RegisterCapabilitiesEvent,
// FMLCommonSetupEvent and RegisterKeyMappingsEvent on the mod bus. Once per JVM.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
    private static final List<String> SCANNED = List.of(Type.getDescriptor(Mod.class), Type.getDescriptor(Mod.EventBusSubscriber.class));
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            URL modsToml = loader.getResource("META-INF/mods.toml");
            Config modInfo = new TomlParser().parse(modsToml);
            String modId = modInfo.<List<Config>>get("mods").get(0).get("modId");
            List<String> dependencies = modInfo.<List<Config>>get("dependencies." + modId).stream().map(d -> d.<String>get("modId")).toList();

            List<Class<?>> mods = new ArrayList<>();
            List<Class<?>> subscribers = new ArrayList<>();
            for (String name : scan(Path.of(modsToml.toURI()).getParent().getParent())) {
                Class<?> type = Class.forName(name, false, loader);
                if (type.isAnnotationPresent(Mod.class)) mods.add(type);
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
            }
            mods.sort(Comparator.comparing(mod -> !dependencies.contains(mod.getAnnotation(Mod.class).value())));
            for (Class<?> mod : mods) mod.getDeclaredConstructor().newInstance();

            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : subscribers) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (!Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            loadConfigs(Path.of("config"));
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent());
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** Reads each registered config from its file in this folder, where that file exists. */
    public static void loadConfigs(Path folder) throws IOException {
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = folder.resolve(config.fileName());
            if (!Files.exists(file)) continue;
            try (Reader reader = Files.newBufferedReader(file)) {
                config.spec().setConfig(new TomlParser().parse(reader));
            }
        }
    }

    /** The names, sorted, of the classes below root that carry @Mod or @Mod.EventBusSubscriber. */
    private static List<String> scan(Path root) throws IOException {
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                List<AnnotationNode> annotations = node.visibleAnnotations == null ? List.of() : node.visibleAnnotations;
                if (annotations.stream().anyMatch(a -> SCANNED.contains(a.desc))) names.add(node.name.replace('/', '.'));
            }
        }
        names.sort(null);
        return names;
    }
}
