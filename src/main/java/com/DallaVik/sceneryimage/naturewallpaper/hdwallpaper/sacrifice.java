/*
 * Plain data holder filled by Gson from the "interrupt" preference; outreach passes its
 * thangavel21, thangavel22 and thangavel23 to chefs calls.
 */
package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

public class sacrifice {
    public String thangavel11,thangavel12,thangavel13,thangavel14,thangavel15,thangavel16;
    public String thangavel21,thangavel22,thangavel23,thangavel24,thangavel25,thangavel26,notebook,magistrate,arya,ayog;
    public String thangavel31,thangavel32,thangavel33,thangavel34,thangavel35,thangavel36;
    public long slap,sagem,meantime,finest,avant;
}
