/*
 * Pairs a success string with the list of Redeemfield items for one redeem response.
 */
package com.norvivel.win.home;

import java.util.ArrayList;

public class RedeemGet {
    public String success;
    public ArrayList<Redeemfield>items;
}
