package com.jalvorix.tourneytracker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Any mouse click, with any button or count, calls EditParticipantsDialog.teamClicked.
 */
final class ScoreTableMouseListener extends MouseAdapter {
    private EditParticipantsDialog table;

    ScoreTableMouseListener(EditParticipantsDialog table) {
        this.table = table;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        EditParticipantsDialog.teamClicked(table);
    }
}
