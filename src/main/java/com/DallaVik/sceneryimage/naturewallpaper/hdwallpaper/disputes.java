package com.DallaVik.sceneryimage.naturewallpaper.hdwallpaper;

/**
 * Plain holder pairing a sacrifice record with a long.
 */
public class disputes  {

    public sacrifice ultimate;
    public long eliminate;


}
