/*
 * Holds one row as returned by DB.get_scratch, with the values exposed both as public fields and
 * through getters. Nothing here writes back to the database.
 */
package com.norvivel.win.home;

public class DbColumname {
    public int id, coin, impression;
    public String name, mob, county_name, county_number;

    /**
     * The parameter order matches DB.get_scratch's positional reads, so swapping two String
     * arguments would silently swap those columns.
     */
    public DbColumname(int id, String name, String mob, String county_name, String county_number, int coin, int impression) {
        this.id = id;
        this.name = name;
        this.mob = mob;
        this.county_name = county_name;
        this.county_number = county_number;
        this.coin = coin;
        this.impression = impression;
    }

    public int getCoin() {
        return coin;
    }

    public String getCounty_name() {
        return county_name;
    }

    public String getCounty_number() {
        return county_number;
    }

    public int getId() {
        return id;
    }

    public int getImpression() {
        return impression;
    }

    public String getMob() {
        return mob;
    }

    public String getName() {
        return name;
    }

}
