/*
 * Forwards each action event to printStandings on the held StandingsDialog as an instance call,
 * while SaveStandingsListener uses a static call.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintStandingsListener implements ActionListener
{
    private StandingsDialog panel;

    PrintStandingsListener(StandingsDialog panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        this.panel.printStandings();
    }
}
