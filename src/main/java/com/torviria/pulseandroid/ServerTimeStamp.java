/*
 * Holds a nullable Long timestamp that Jackson binds to and from the JSON "timestamp" field.
 */
package com.torviria.pulseandroid;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServerTimeStamp {
    @JsonProperty
    private Long timestamp;

    /**
     * Jackson needs this no-argument constructor to create the object before setting the field.
     */
    public ServerTimeStamp() {}

    public Long getTimestamp() {
        return this.timestamp;
    }

    public ServerTimeStamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
