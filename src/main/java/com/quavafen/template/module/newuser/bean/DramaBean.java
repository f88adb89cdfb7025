/*
 * Serializable holder of one int source id, kept by @Keep from shrinking. If never set it reads 0,
 * and the setter stores any value unchanged.
 */
package com.quavafen.template.module.newuser.bean;

import androidx.annotation.Keep;

import com.quavafen.template.StringDecoder;

import java.io.Serializable;

@Keep
public class DramaBean implements Serializable {
    
    private int sourceId;

    public int getSourceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
