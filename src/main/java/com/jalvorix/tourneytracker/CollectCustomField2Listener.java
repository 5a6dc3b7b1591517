/*
 * Turns each action event into a static collectCustomField2Changed call on the dialog stored at
 * construction.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls SettingsDialog.collectCustomField2Changed on the given dialog for every action event.
 */
final class CollectCustomField2Listener implements ActionListener
{
    /**
     * Set only by the constructor, so every event reaches one dialog.
     */
    private SettingsDialog panel;

    CollectCustomField2Listener(SettingsDialog panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        SettingsDialog.collectCustomField2Changed(this.panel);
    }
}
