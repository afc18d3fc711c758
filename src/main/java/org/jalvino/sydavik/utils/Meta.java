/*
 * Gson model for the nested "meta" object, whose status is read-only and null when the key is
 * absent.
 */
package org.jalvino.sydavik.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Meta {

    @SerializedName("status")
    @Expose
    private String status;

   
    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

}
