// Stand-in for the Pangrowth drama SDK (which cannot be had here), not the real SDK.
package com.bytedance.sdk.dp;

import java.io.Serializable;

public class DPDrama implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public String title;
    public int total;
    public int current;
    public String coverImage;
    public String desc;
    public int status;
    public String type;
}
