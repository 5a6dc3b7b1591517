package com.jalvorix.tourneytracker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Any mouse click, with any button or count, calls EditParticipantsDialog.pickClicked.
 */
final class PickListClickListener extends MouseAdapter {
    private EditParticipantsDialog table;

    PickListClickListener(EditParticipantsDialog table) {
        this.table = table;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        EditParticipantsDialog.pickClicked(table);
    }
}
