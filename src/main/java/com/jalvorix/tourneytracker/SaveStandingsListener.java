package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls StandingsDialog.saveStandings on the given dialog for every action event.
 */
final class SaveStandingsListener implements ActionListener
{
    private StandingsDialog panel;

    SaveStandingsListener(StandingsDialog panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        StandingsDialog.saveStandings(panel);
    }
}
