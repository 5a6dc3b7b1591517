package com.jalvorix.tourneytracker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus loss, passes the dialog and the event to SettingsDialog.customField1NameChanged.
 */
final class CustomField1NameListener extends FocusAdapter
{
    private SettingsDialog panel;

    CustomField1NameListener(SettingsDialog panel)
    {
        this.panel = panel;
    }

    @Override
    public final void focusLost(FocusEvent e)
    {
        SettingsDialog.customField1NameChanged(this.panel, e);
    }
}
