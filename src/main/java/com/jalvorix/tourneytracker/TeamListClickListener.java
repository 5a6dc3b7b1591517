package com.jalvorix.tourneytracker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Any mouse click, with any button or count, calls EditParticipantsDialog.teamClicked.
 */
final class TeamListClickListener extends MouseAdapter {
    private EditParticipantsDialog table;

    TeamListClickListener(EditParticipantsDialog table) {
        this.table = table;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        EditParticipantsDialog.teamClicked(table);
    }
}
