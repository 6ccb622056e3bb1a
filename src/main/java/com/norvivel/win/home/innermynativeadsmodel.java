/*
 * Holds five public String fields describing one native ad entry, with no behavior; it has the
 * same shape as mynativeadsmodel.
 */
package com.norvivel.win.home;

public class innermynativeadsmodel {
    public String ads_url, ads_icon, ads_title, ads_des, qureka;
}
