/*
 * Holds the display settings for the picks view: how many players sit side by side, the width of
 * each printed cell, two sets of per-field flags, labels for three extra fields, and the sort key.
 * The *Shown flags drive countPickColumns and buildColumnHeaders, while the show*Cell/Column flags
 * and the extraNEnabled flags drive countEntryColumns and the rows ViewPicksDialog builds. Both
 * constructors compute both counts, but no setter or field write recounts, so whoever changes an
 * entry flag must call countEntryColumns before the count is used again.
 */
package com.jalvorix.tourneytracker;

import java.util.Vector;

public final class ColumnOptions
{
    /**
     * Number of players printed side by side in one block of the picks text; ViewPicksDialog steps
     * through the players in groups of this size.
     */
    private int columnCount = 3;
    /**
     * Width in characters of every printed cell: longer text is cut to this width and shorter text
     * is padded with spaces.
     */
    private int columnWidth = 25;
    private boolean firstNameShown = true;
    private boolean lastNameShown = true;
    private boolean addressShown = true;
    private boolean cityShown = true;
    private boolean phoneShown = true;
    private boolean emailShown = true;
    /**
     * The extras start hidden and with empty labels, so by default they add neither headers nor
     * pick columns.
     */
    private boolean extra1Shown = false;
    private boolean extra2Shown = false;
    private boolean extra3Shown = false;

    private String extra1Label = "";
    private String extra2Label = "";
    private String extra3Label = "";

    /**
     * Package-visible so ViewPicksDialog can read and write these directly; after such a write,
     * countEntryColumns has to be called, because nothing here recounts on its own.
     */
    boolean showFirstNameCell = true;
    boolean showLastNameCell = true;
    boolean showAddressColumn = true;
    boolean showCityColumn = true;
    boolean showPhoneColumn = true;
    boolean showEmailColumn = true;

    /**
     * Each enabled extra adds one entry column here and one cell per row in
     * ViewPicksDialog.buildRows, placed after e-mail in the order 1, 2, 3.
     */
    private boolean extra1Enabled = false;
    private boolean extra2Enabled = false;
    private boolean extra3Enabled = false;

    /**
     * Both counts are computed by the constructors. entryColumnCount fixes how many leading cells
     * each row in ViewPicksDialog has before the pick cells begin.
     */
    int entryColumnCount = 0;
    int pickColumnCount = 0;

    /**
     * ViewPicksDialog.buildRows matches this against the exact header strings and the extra
     * labels; "Name" keeps the players in list order without comparing.
     */
    private String sortBy = "Name";

    public ColumnOptions()
    {
        countEntryColumns();
        countPickColumns();
    }

    /**
     * Takes every setting explicitly and then recomputes both counts, so the counts agree with the
     * passed flags.
     */
    public ColumnOptions(
        int columnCount,
        int columnWidth,

        String extra1Label,
        String extra2Label,
        String extra3Label,
        boolean firstNameShown,
        boolean lastNameShown,
        boolean addressShown,
        boolean cityShown,
        boolean phoneShown,
        boolean emailShown,
        boolean extra1Shown,
        boolean extra2Shown,
        boolean extra3Shown,

        boolean showFirstNameCell,
        boolean showLastNameCell,
        boolean showAddressColumn,
        boolean showCityColumn,
        boolean showPhoneColumn,
        boolean showEmailColumn,
        boolean extra1Enabled,
        boolean extra2Enabled,
        boolean extra3Enabled,
        String sortBy)
    {
        this.firstNameShown = firstNameShown;
        this.lastNameShown = lastNameShown;
        this.addressShown = addressShown;
        this.cityShown = cityShown;
        this.phoneShown = phoneShown;
        this.emailShown = emailShown;
        this.extra1Shown = extra1Shown;
        this.extra2Shown = extra2Shown;
        this.extra3Shown = extra3Shown;
        this.showFirstNameCell = showFirstNameCell;
        this.showLastNameCell = showLastNameCell;
        this.showAddressColumn = showAddressColumn;
        this.showCityColumn = showCityColumn;
        this.showPhoneColumn = showPhoneColumn;
        this.showEmailColumn = showEmailColumn;
        this.extra1Enabled = extra1Enabled;
        this.extra2Enabled = extra2Enabled;
        this.extra3Enabled = extra3Enabled;
        this.extra1Label = extra1Label;
        this.extra2Label = extra2Label;
        this.extra3Label = extra3Label;
        this.columnCount = columnCount;
        this.columnWidth = columnWidth;
        this.sortBy = sortBy;

        countEntryColumns();
        countPickColumns();
    }

    /**
     * First and last name share one column, the same way buildRows fills them. With the defaults this
     * gives 1 + address + city + phone + email = 5, with the extras off.
     */
    public final void countEntryColumns()
    {
        // Reset first so that repeated calls give the count for the current flags instead of
        // adding to the previous result.
        entryColumnCount = 0;

        if (showFirstNameCell || showLastNameCell)
        {
            entryColumnCount++;
        }
        if (showAddressColumn)
        {
            entryColumnCount++;
        }
        if (showCityColumn)
        {
            entryColumnCount++;
        }
        if (showPhoneColumn)
        {
            entryColumnCount++;
        }
        if (showEmailColumn)
        {
            entryColumnCount++;
        }
        // An enabled extra counts even if its label is empty; only the flag is tested.
        if (extra1Enabled)
        {
            entryColumnCount++;
        }
        if (extra2Enabled)
        {
            entryColumnCount++;
        }
        if (extra3Enabled)
        {
            entryColumnCount++;
        }
    }

    /**
     * Unlike countEntryColumns, first and last name count as two separate columns here. With the
     * defaults this gives 6: the six standard fields on and the three extras off.
     */
    private void countPickColumns()
    {
        pickColumnCount = 0;

        if (firstNameShown)
        {
            pickColumnCount++;
        }
        if (lastNameShown)
        {
            pickColumnCount++;
        }
        if (addressShown)
        {
            pickColumnCount++;
        }
        if (cityShown)
        {
            pickColumnCount++;
        }
        if (phoneShown)
        {
            pickColumnCount++;
        }
        if (emailShown)
        {
            pickColumnCount++;
        }
        if (extra1Shown)
        {
            pickColumnCount++;
        }
        if (extra2Shown)
        {
            pickColumnCount++;
        }
        if (extra3Shown)
        {
            pickColumnCount++;
        }
    }

    public final int getColumnCount()
    {
        return columnCount;
    }

    /**
     * Changes only the layout; neither count depends on it, so nothing is recounted.
     */
    public final void setColumnCount(int columnCount)
    {
        this.columnCount = columnCount;
    }

    public final int getColumnWidth()
    {
        return columnWidth;
    }

    public final void setColumnWidth(int columnWidth)
    {
        this.columnWidth = columnWidth;
    }

    public final boolean isFirstNameShown()
    {
        return firstNameShown;
    }

    public final boolean isLastNameShown()
    {
        return lastNameShown;
    }

    public final boolean isAddressShown()
    {
        return addressShown;
    }

    public final boolean isCityShown()
    {
        return cityShown;
    }

    public final boolean isPhoneShown()
    {
        return phoneShown;
    }

    public final boolean isEmailShown()
    {
        return emailShown;
    }

    public final boolean isExtra1Shown()
    {
        return extra1Shown;
    }

    public final boolean isExtra2Shown()
    {
        return extra2Shown;
    }

    public final boolean isExtra3Shown()
    {
        return extra3Shown;
    }

    public final String getExtra1Label()
    {
        return extra1Label;
    }

    public final String getExtra2Label()
    {
        return extra2Label;
    }

    public final String getExtra3Label()
    {
        return extra3Label;
    }

    public final boolean isExtra1Enabled()
    {
        return extra1Enabled;
    }

    /**
     * Does not update entryColumnCount; call countEntryColumns afterwards, as
     * ViewPicksDialog.showOptions does once all three extras are set.
     */
    public final void setExtra1Enabled(boolean extra1Enabled)
    {
        this.extra1Enabled = extra1Enabled;
    }

    public final boolean isExtra2Enabled()
    {
        return extra2Enabled;
    }

    public final void setExtra2Enabled(boolean extra2Enabled)
    {
        this.extra2Enabled = extra2Enabled;
    }

    public final boolean isExtra3Enabled()
    {
        return extra3Enabled;
    }

    public final void setExtra3Enabled(boolean extra3Enabled)
    {
        this.extra3Enabled = extra3Enabled;
    }

    /**
     * Uses the current settings to build a Vector of column headers.
     * @return the Vector of column headers
     */
    public final Vector buildColumnHeaders()
    {
        // Headers are added in the same order as the fields are tested below. With the defaults
        // the result has six entries: Name, When Added, Address, "City, State, Zip", Phone and
        // E-mail.
        Vector headers = new Vector();

        // "Name" and "When Added" are always added, whatever firstNameShown and lastNameShown are set
        // to.
        headers.add("Name");
        headers.add("When Added");

        if (addressShown)
        {
            headers.add("Address");
        }
        if (cityShown)
        {
            headers.add("City, State, Zip");
        }
        if (phoneShown)
        {
            headers.add("Phone");
        }
        if (emailShown)
        {
            headers.add("E-mail");
        }
        // Extra headers use their labels exactly as stored, so an empty label gives an empty
        // header.
        if (extra1Shown)
        {
            headers.add(extra1Label);
        }
        if (extra2Shown)
        {
            headers.add(extra2Label);
        }
        if (extra3Shown)
        {
            headers.add(extra3Label);
        }

        return headers;
    }

    public final String getSortBy()
    {
        return sortBy;
    }

    /**
     * No check is made that the value names a known header or extra label.
     */
    public final void setSortBy(String sortBy)
    {
        this.sortBy = sortBy;
    }
}
