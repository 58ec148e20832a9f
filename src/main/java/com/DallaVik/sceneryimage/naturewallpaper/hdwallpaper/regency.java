/*
 * Parses a comma-separated config string into six long limits, a lowercased provider and an id.
 * The constructor needs at least eight parts with the first six numeric; otherwise every field is
 * zero or empty.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

public class regency {
    /**
     * True when str parses as a long; non-digit text, a lone sign or a value beyond the long range
     * gives false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    long dailyShowLimit,sbjct,dailyClickLimit,skipCalls,showEvery,capLimit;
    String provider,adId;
    public regency(String ahead) {
            // Parts after the eighth are ignored, and spaces are stripped from every part, even
            // inside provider and adId.
            String[] navy = ahead.split(",");
            if (navy.length > 7) {
                if (isNumeric(navy[0].replace(" ", ""))&&
                        isNumeric(navy[1].replace(" ", ""))&&
                        isNumeric(navy[2].replace(" ", ""))&&
                        isNumeric(navy[3].replace(" ", ""))&&
                        isNumeric(navy[4].replace(" ", ""))&&
                        isNumeric(navy[5].replace(" ", ""))
                )
                {
                    dailyShowLimit=Long.parseLong(navy[0].replace(" ", ""));
                    sbjct=Long.parseLong(navy[1].replace(" ", ""));
                    dailyClickLimit=Long.parseLong(navy[2].replace(" ", ""));
                    skipCalls=Long.parseLong(navy[3].replace(" ", ""));
                    showEvery=Long.parseLong(navy[4].replace(" ", ""));
                    // Clamped to at least 1: "1,2,3,4,0,6,AB,x" gives showEvery 1 and provider
                    // "ab".
                    if(showEvery<1)showEvery=1;
                    capLimit=Long.parseLong(navy[5].replace(" ", ""));
                    provider=navy[6].replace(" ", "").toLowerCase();
                    adId=navy[7].replace(" ", "");
                }
                else
                {
                    // One non-numeric limit drops the whole string: provider and adId are cleared
                    // too, and showEvery stays 0 here instead of being clamped.
                    dailyShowLimit=0;
                    sbjct=0;
                    dailyClickLimit=0;
                    skipCalls=0;
                    showEvery=0;
                    capLimit=0;
                    provider="";
                    adId="";
                }
            } else {
                dailyShowLimit=0;
                sbjct=0;
                dailyClickLimit=0;
                skipCalls=0;
                showEvery=0;
                capLimit=0;
                provider="";
                adId="";
            }
        }
}
