// Stand-in for From Another World's ChestSpitter: a Thing tied to the host it came out of.
package mod.acats.fromanotherworld.entity.thing.revealed;

import mod.acats.fromanotherworld.entity.thing.Thing;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ChestSpitter extends Thing {
    public LivingEntity host;

    public ChestSpitter(EntityType<?> type, Level level) {
        super(type, level);
    }
}
