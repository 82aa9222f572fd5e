// Stand-in for From Another World's Thing: a mob that attacks players, hostile toward every living non-Thing.
package mod.acats.fromanotherworld.entity.thing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * hostileTowards is true for every living entity that is not a Thing, players included.
 */
public class Thing extends Mob {
    public Thing(EntityType<?> type, Level level) {
        super(type, level);
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0));
        f_21345_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class));
    }

    public static boolean hostileTowards(Entity entity) {
        return entity instanceof LivingEntity && !(entity instanceof Thing);
    }
}
