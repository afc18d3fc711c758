/*
 * Gson model for one click record, with five string fields under the keys keyword, lang, id, date
 * and type.
 */
package org.jalvino.sydavik.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Click {

    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("lang")
    @Expose
    private String language;
    @SerializedName("id")
    @Expose
    private String clickId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Every value is set once here, and with no getters or setters the fields are reached only
     * through Gson's field mapping.
     */
    public Click(String keyword, String language, String clickId, String date, String type) {
        this.keyword = keyword;
        this.language = language;
        this.clickId = clickId;
        this.date = date;
        this.type = type;
    }

}
