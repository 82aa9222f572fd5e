// Stand-in for Minecraft's client: the local player and level (the integrated server's in this stand-in), the
// key mappings registered through Forge's RegisterKeyMappingsEvent, and the camera entity.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level f_91073_;
    public ServerPlayer f_91074_;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private Entity cameraEntity;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91118_(Entity entity) {
        cameraEntity = entity;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    public void join(Level level) {
        f_91073_ = level;
        f_91074_ = null;
        cameraEntity = null;
    }

    /** Presses the key with this GLFW key code once. */
    public void pressKey(int glfwKey) {
        for (KeyMapping mapping : keyMappings) if (mapping.getKey() == glfwKey) mapping.click();
    }
}
