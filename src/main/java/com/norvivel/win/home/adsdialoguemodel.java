/*
 * Holds fourteen public String fields and nine public int fields with no behavior; until assigned,
 * the ints read 0 and the strings read null.
 */
package com.norvivel.win.home;

public class adsdialoguemodel {
    public String packag, name, icon_app, ads_line, des, what, payee_id, newversionname, cash_1, cash_2, cash_3, force, paybutton, type;
    public int hour_wait, coinvalue_min, coinvalue_max, card_value, redeem_value, hour_wait_daily, coinvalue_min_daily, coinvalue_max_daily, card_value_daily;

}
