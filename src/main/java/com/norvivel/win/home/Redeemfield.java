/*
 * Holds one redeem entry: an int id and five strings, of which RedeemAdapter displays coin and
 * status.
 */
package com.norvivel.win.home;

public class Redeemfield {
    public int id;
    public String mob, coin, method, mob_pay, status;

    /**
     * coin is a String here, unlike DbColumname's int coin, so it can be passed straight to
     * setText.
     */
    public Redeemfield(int id, String mob, String coin, String method, String mob_pay, String status) {
        this.id = id;
        this.mob = mob;
        this.coin = coin;
        this.method = method;
        this.mob_pay = mob_pay;
        this.status = status;
    }

    public int getId() {
        return id;
    }
    public String getMob() {
        return mob;
    }
    public String getCoin() {
        return coin;
    }
    public String getMethod() {
        return method;
    }
    public String getMob_pay() {
        return mob_pay;
    }
    public String getStatus() {
        return status;
    }

}
