package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reprints the given dialog's standings on every action event.
 */
final class TeamPanelRefreshListener implements ActionListener
{
    private StandingsDialog panel;

    TeamPanelRefreshListener(StandingsDialog panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        this.panel.printStandings();
    }
}
