/*
 * Holds one player's resurrection in progress: the player, the linked crawler, a tick countdown
 * and the crawler coordinates last copied by updateCrawlerPosition. Each tick lowers the count by
 * one and refreshes the coordinates until zero, after which isComplete is true.
 */
package com.prinevex.Thething.resurrection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class ResurrectionData {
    public ServerPlayer player;
    public LivingEntity crawler;
    /**
     * 1800 ticks, which getSecondsRemaining reports as 90; integer division rounds down, so 39
     * ticks show as 1.
     */
    public int remainingTicks = 30 * 60;
    public boolean isActive = true;
    public double crawlerX;
    public double crawlerY;
    public double crawlerZ;

    public ResurrectionData(ServerPlayer player, LivingEntity crawler) {
        this.player = player;
        this.crawler = crawler;
        updateCrawlerPosition();
    }

    public ResurrectionData() {
    }

    public void tick() {
        if (remainingTicks > 0) {
            remainingTicks--;
            updateCrawlerPosition();
        }
    }

    public void updateCrawlerPosition() {
        if (crawler != null) {
            crawlerX = crawler.m_20185_();
            crawlerY = crawler.m_20186_();
            crawlerZ = crawler.m_20189_();
        }
    }

    public boolean isComplete() {
        return remainingTicks <= 0;
    }

    public int getSecondsRemaining() {
        return remainingTicks / 20;
    }
}
