/*
 * Holds a person's contact details, three custom text fields, a registration time, an optional
 * pick order and a score derived from that order. The constructor trims every string, so each
 * argument must be non-null, while the setters store values exactly as given. getScore reflects
 * the current picks only after computeScore has run with the entrant array the pick indexes refer
 * to; until then, or with no pick order, the score is 0.
 */
package com.jalvorix.tourneytracker;

public final class Player {
    private String firstName = "";
    private String lastName = "";
    private String street = "";
    private String cityStateZip = "";
    private String phone = "";
    private String email = "";
    private String customField1 = "";
    private String customField2 = "";
    private String customField3 = "";
    private long registeredAt = 0L;
    private int score = 0;
    /**
     * Indexes into the entrant array later passed to computeScore, earliest pick first; null means
     * no picks have been set.
     */
    private int[] pickOrder = null;

    public Player(String first,
        String last,
           String address,
           String citystzip,
           String phone,
           String email,
           String customField1,
           String customField2,
           String customField3,
           long registeredAt) {
        this.firstName = first.trim();
        this.lastName = last.trim();
        this.street = address.trim();
        this.cityStateZip = citystzip.trim();
        this.phone = phone.trim();
        this.email = email.trim();
        this.customField1 = customField1.trim();
        this.customField2 = customField2.trim();
        this.customField3 = customField3.trim();
        this.registeredAt = registeredAt;
    }

    @Override
    public final String toString() {
        // Empty parts are dropped so no stray comma appears: first "Ann", last "Lee" gives "Lee,
        // Ann"; an empty first name gives just "Lee"; both empty give "".
        if (this.firstName.length() == 0) {
            return this.lastName;
        } else if (this.lastName.length() == 0) {
            return this.firstName;
        } else {
            return this.lastName + ", " + this.firstName;
        }
    }

    /**
     * Same fallbacks as toString but in reading order, so first "Ann", last "Lee" gives "Ann Lee".
     */
    public final String getFullName() {
        if (this.firstName.length() == 0) {
            return this.lastName;
        } else if (this.lastName.length() == 0) {
            return this.firstName;
        } else {
            return this.firstName + " " + this.lastName;
        }
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String first) {
        this.firstName = first;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String last) {
        this.lastName = last;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setStreet(String address) {
        this.street = address;
    }

    public final String getCityStateZip() {
        return this.cityStateZip;
    }

    public final void setCityStateZip(String cityStateZip) {
        this.cityStateZip = cityStateZip;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getCustomField1() {
        return this.customField1;
    }

    public final void setCustomField1(String customField1) {
        this.customField1 = customField1;
    }

    public final String getCustomField2() {
        return this.customField2;
    }

    public final void setCustomField2(String customField2) {
        this.customField2 = customField2;
    }

    public final String getCustomField3() {
        return this.customField3;
    }

    public final void setCustomField3(String customField3) {
        this.customField3 = customField3;
    }

    public final void setPickOrder(int[] picks) {
        // Keeps the caller's array itself, so later changes to that array change what computeScore
        // adds up.
        this.pickOrder = picks;
    }

    public final int[] getPickOrder() {
        // Returns the stored array, not a copy, and may return null.
        return this.pickOrder;
    }

    // Earlier picks are weighted higher: first pick counts 16, next 15, and so on
    public final void computeScore(Entrant[] entrants) {
        // Reset first so that repeated calls recompute the score instead of adding to the previous
        // total.
        this.score = 0;
        if (this.pickOrder != null) {
            for(int i = 0; i < this.pickOrder.length; ++i) {
                int points = 16 - i;
                // Each stored pick must be a valid index into entrants, or this lookup throws
                // ArrayIndexOutOfBoundsException.
                Entrant e = entrants[this.pickOrder[i]];
                // With pickOrder {3, 0}, entrant 3 having count 2 and entrant 0 having count 1,
                // the score is 16*2 + 15*1 = 47.
                this.score += points * e.count;
            }
        }

    }

    public final int getScore() {
        // Value from the last computeScore call; setPickOrder does not refresh it.
        return this.score;
    }

    public final long getRegisteredAt() {
        return this.registeredAt;
    }

    public final void setRegisteredAt(long registeredAt) {
        this.registeredAt = registeredAt;
    }
}
