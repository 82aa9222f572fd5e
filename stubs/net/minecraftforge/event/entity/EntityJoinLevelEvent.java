// Stand-in for Forge's EntityJoinLevelEvent: an entity is joining a level; cancelled, it does not join.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityJoinLevelEvent extends EntityEvent {
    public EntityJoinLevelEvent(Entity entity) {
        super(entity);
    }
}
