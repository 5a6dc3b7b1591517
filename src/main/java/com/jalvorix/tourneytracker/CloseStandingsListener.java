package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls StandingsDialog.closeDialog on the given dialog for every action event.
 */
final class CloseStandingsListener implements ActionListener
{
    private StandingsDialog panel;

    CloseStandingsListener(StandingsDialog panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        StandingsDialog.closeDialog(panel);
    }
}
