package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

/**
 * Parses a comma-separated record; any failed check leaves every number 0 and both strings empty.
 */
public class regency {
    /**
     * Accepts an optional sign; empty text or values outside long range give false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    long hussain,sbjct,tuners,tracing,dependable,magenta;
    String transcend,triple;
    public regency(String ahead) {
            // Fields past the eighth are ignored.
            String[] navy = ahead.split(",");
            if (navy.length > 7) {
                // All spaces are stripped, not just trimmed: " 1 2" parses as 12.
                if (isNumeric(navy[0].replace(" ", ""))&&
                        isNumeric(navy[1].replace(" ", ""))&&
                        isNumeric(navy[2].replace(" ", ""))&&
                        isNumeric(navy[3].replace(" ", ""))&&
                        isNumeric(navy[4].replace(" ", ""))&&
                        isNumeric(navy[5].replace(" ", ""))
                )
                {
                    hussain=Long.parseLong(navy[0].replace(" ", ""));
                    sbjct=Long.parseLong(navy[1].replace(" ", ""));
                    tuners=Long.parseLong(navy[2].replace(" ", ""));
                    tracing=Long.parseLong(navy[3].replace(" ", ""));
                    dependable=Long.parseLong(navy[4].replace(" ", ""));
                    // Clamped to at least 1: "1,2,3,4,0,6,AB,x" gives dependable 1 and transcend
                    // "ab".
                    if(dependable<1)dependable=1;
                    magenta=Long.parseLong(navy[5].replace(" ", ""));
                    transcend=navy[6].replace(" ", "").toLowerCase();
                    triple=navy[7].replace(" ", "");
                }
                else
                {
                    hussain=0;
                    sbjct=0;
                    tuners=0;
                    tracing=0;
                    dependable=0;
                    magenta=0;
                    transcend="";
                    triple="";
                }
            } else {
                hussain=0;
                sbjct=0;
                tuners=0;
                tracing=0;
                dependable=0;
                magenta=0;
                transcend="";
                triple="";
            }
        }
}
