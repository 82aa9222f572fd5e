/*
 * Puts each living entity from the fromanotherworld namespace whose registry path is in a fixed
 * list onto the scoreboard team "things" as it joins a level, creating that team the first time it
 * is needed.
 */
package com.prinevex.Thething.events;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thething")
public class EntityTeamAssigner {

    /**
     * Bare registry paths; they are matched only after the namespace check, so a same-named entity
     * from another namespace is not added.
     */
    private static final Set<String> THINGS_ENTITIES = Set.of(
            "alien_thing",
            "beast",
            "blair_thing",
            "blood_crawler",
            "chest_spitter",
            "crawler",
            "dogbeast",
            "dogbeast_spitter",
            "impaler",
            "juliette_thing",
            "needle",
            "palmer_thing",
            "prowler",
            "sculk_revealer",
            "split_face",
            "vine_tentacles"
    );

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof LivingEntity living)) return;

        ResourceLocation entityId = EntityType.m_20613_(living.m_6095_());
        if (entityId == null) return;

        String namespace = entityId.m_135827_();
        String path = entityId.m_135815_();

        // Verificar namespace exacto (por si acaso)
        if (!"fromanotherworld".equals(namespace)) return;
        if (!THINGS_ENTITIES.contains(path)) return;

        if (living.m_9236_() == null) return;

        Scoreboard scoreboard = living.m_9236_().m_6188_();
        // The team is looked up by name and created only if absent, so every matching entity
        // shares one team and later joins never create a second one.
        PlayerTeam thingsTeam = scoreboard.m_83489_("things");
        if (thingsTeam == null) {
            thingsTeam = scoreboard.m_83492_("things");
        }

        // Membership is keyed by the string m_6302_ returns, not by the entity object.
        scoreboard.m_6546_(living.m_6302_(), thingsTeam);
    }
}
