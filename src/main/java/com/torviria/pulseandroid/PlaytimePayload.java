package com.torviria.pulseandroid;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One playtime report for the Pulse server: the stored session count and the seconds played in
 * this session.
 */
public class PlaytimePayload {
    @JsonProperty
    private Integer sessionCount;

    @JsonProperty
    private Integer sessionPlaytime;

    public PlaytimePayload(Integer sessionCount, Integer sessionPlaytime) {
        this.sessionCount = sessionCount;
        this.sessionPlaytime = sessionPlaytime;
    }
}
