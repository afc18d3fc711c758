/*
 * Gson model holding a "max_clicks" value and a nested Meta, both read-only and null when their
 * keys are missing.
 */
package org.jalvino.sydavik.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Output {

    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("max_clicks")
    @Expose
    private String maxClicks;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    
    /**
     * 
     * @return
     *     The maxClicks
     */
    public String getMaxClicks() {
        return maxClicks;
    }

    /**
     * 
     * @return
     *     The meta
     */
    public Meta getMeta() {
        return meta;
    }

}
