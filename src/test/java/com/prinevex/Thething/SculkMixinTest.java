/*
 * Checks that fromanotherworld sculk blocks and block entities leave members of the Things team
 * alone. Brambles and tendrils m_7892_ contact and tentacle hits spare the player on that team and
 * hurt the other. The activator's and the sculk's nearest-entity searches skip the team member
 * even though it stands closer. Neither player gets the thing origin, so the team alone decides.
 */
package com.prinevex.Thething;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import mod.acats.fromanotherworld.block.AssimilatedSculkBramblesBlock;
import mod.acats.fromanotherworld.block.DisguisedTendrilsBlock;
import mod.acats.fromanotherworld.block.entity.AssimilatedSculkActivatorBlockEntity;
import mod.acats.fromanotherworld.block.entity.AssimilatedSculkBlockEntity;
import mod.acats.fromanotherworld.block.entity.AssimilatedSculkTentaclesBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Scoreboard;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SculkMixinTest extends GameTest {
    private final BlockPos pos = new BlockPos(0, 0, 0);
    private ServerPlayer thing;
    private ServerPlayer other;

    @BeforeEach
    void players() {
        thing = login("Thing", false);
        other = login("Other", false);
        Scoreboard scoreboard = server.overworld().m_6188_();
        // The team is named Things with a capital letter, unlike the lowercase things team used
        // elsewhere. Passing here therefore needs the spare check to accept this spelling.
        scoreboard.m_6546_("Thing", scoreboard.m_83492_("Things"));
        scoreboard.m_6546_("Other", scoreboard.m_83492_("others"));
        thing.m_6034_(1, 0, 0);
        // Thing is 1 block from pos and Other is 3, so the searches return Other only if Thing is
        // skipped.
        other.m_6034_(3, 0, 0);
    }

    private void assertContactSparesOnlyTheThing(Block block) {
        block.m_7892_(new BlockState(), server.overworld(), pos, thing);
        block.m_7892_(new BlockState(), server.overworld(), pos, other);
        assertEquals(20, thing.m_21223_());
        // Thing keeps m_21223_ at 20 while Other's falls below 20.
        assertEquals(true, other.m_21223_() < 20);
    }

    @Test
    void bramblesSpareTheThingsTeam() {
        assertContactSparesOnlyTheThing(new AssimilatedSculkBramblesBlock());
    }

    @Test
    void tendrilsSpareTheThingsTeam() {
        assertContactSparesOnlyTheThing(new DisguisedTendrilsBlock());
    }

    @Test
    void tentaclesSpareTheThingsTeam() {
        AssimilatedSculkTentaclesBlockEntity tentacles = new AssimilatedSculkTentaclesBlockEntity(server.overworld(), pos);
        tentacles.hitEntity(thing);
        tentacles.hitEntity(other);
        assertEquals(20, thing.m_21223_());
        // A tentacle hit takes Other from 20 to 16.
        assertEquals(16, other.m_21223_());
    }

    @Test
    void theActivatorLooksPastTheThingsTeam() {
        assertSame(other, new AssimilatedSculkActivatorBlockEntity(server.overworld(), pos).getClosestVisibleEntity(8));
    }

    @Test
    void theSculkObservesPastTheThingsTeam() {
        assertSame(other, new AssimilatedSculkBlockEntity(server.overworld(), pos).getClosestObservedEntity(8));
    }
}
