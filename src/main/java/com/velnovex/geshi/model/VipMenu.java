package com.velnovex.geshi.model;

/**
 * A VIP product of the pay server (the field names, typos included, are the server's).
 */
public class VipMenu {
    private int gId;
    private String gName;
    /**
     * The price is kept as a string so it shows exactly as the server sends it. Parse it before
     * doing any arithmetic.
     */
    private String gMoeny;
    private String gMoeny_original;

    /** Product id sent as goodsTypes when ordering. */
    public int getgId() {
        return gId;
    }

    public String getgName() {
        return gName;
    }

    /** Price as a decimal string, e.g. "68.00". */
    public String getgMoeny() {
        return gMoeny;
    }

    /** Original price, shown crossed out. */
    public String getgMoeny_original() {
        return gMoeny_original;
    }
}
