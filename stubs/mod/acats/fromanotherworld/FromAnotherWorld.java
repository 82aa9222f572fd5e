// Stand-in for the From Another World mod: registers the effect, the particle and the entity types the mod uses.
package mod.acats.fromanotherworld;

import java.util.List;

import mod.acats.fromanotherworld.entity.thing.Thing;
import mod.acats.fromanotherworld.entity.thing.revealed.ChestSpitter;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers one effect, one particle type and sixteen entity types from the constructor; the
 * fifteen listed names all share the same Thing factory.
 */
@Mod("fromanotherworld")
public class FromAnotherWorld {
    public static final String MOD_ID = "fromanotherworld";
    private static final List<String> THINGS = List.of("alien_thing", "beast", "blair_thing", "blood_crawler", "crawler",
            "dogbeast", "dogbeast_spitter", "impaler", "juliette_thing", "needle", "palmer_thing", "prowler",
            "sculk_revealer", "split_face", "vine_tentacles");

    public FromAnotherWorld() {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(MOD_ID, "slow_assimilation"), new MobEffect());
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(MOD_ID, "thing_gore"), new SimpleParticleType());
        for (String name : THINGS) ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(MOD_ID, name), new EntityType<>(Thing::new));
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(MOD_ID, "chest_spitter"), new EntityType<>(ChestSpitter::new));
    }
}
