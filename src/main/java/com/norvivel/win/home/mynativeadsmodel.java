/*
 * Holds the same five public String fields as innermynativeadsmodel, as a separate type with no
 * behavior.
 */
package com.norvivel.win.home;

public class mynativeadsmodel {
    public String ads_url, ads_icon, ads_title, ads_des, qureka;
}
