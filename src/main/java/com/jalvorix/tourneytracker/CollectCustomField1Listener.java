package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls SettingsDialog.collectCustomField1Changed on the given dialog for every action event.
 */
final class CollectCustomField1Listener implements ActionListener
{
    private SettingsDialog panel;

    CollectCustomField1Listener(SettingsDialog panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        SettingsDialog.collectCustomField1Changed(panel);
    }
}
