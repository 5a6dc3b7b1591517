package com.jalvorix.tourneytracker;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Base for a bracket row whose checkbox picks a team into the row's slot. Picking copies the team
 * name into the slot, and unpicking clears it.
 */
public abstract class AbstractPickRow extends JPanel {
    protected BracketPanel sheet = null;
    protected boolean active = true;
    protected JCheckBox checkBox = null;
    protected AbstractPickRow opponentRow = null;
    protected CheckableRowPanel slot = null;

    public AbstractPickRow(BracketPanel panel, CheckableRowPanel slot) {
        this.sheet = panel;
        this.slot = slot;
    }

    public final void setOpponentRow(AbstractPickRow row) {
            this.opponentRow = row;
    }

    public abstract String getTeamName();

    @Override
    public void setEnabled(boolean enabled) {
        this.checkBox.setEnabled(enabled);
        if (!enabled) {
            checkBox.setSelected(false);
        }
    }

    /**
     * Every change to the pick, either way, ends by marking the tracker unsaved.
     */
    protected final void onCheckChanged() {
        if (this.checkBox.isSelected()) {
            this.checkUpstream();
        } else {
            this.uncheckUpstream();
        }

        this.sheet.markUnsaved(false);
    }

    /**
     * A row with no checkbox reads as unchecked.
     */
    public final boolean isChecked() {
        boolean checked = false;

        if (checkBox != null) {
            checked = checkBox.isSelected();
        }

        return checked;
    }

    /**
     * Unchecks this row. While its opponent row is unchecked, it blanks the slot label and moves on
     * to a checked slot occupant, stopping at the first row that fails.
     */
    public final void uncheckUpstream() {
        AbstractPickRow row = this;
        do {
            if (row.checkBox != null) {
                row.checkBox.setSelected(false);
            }

            if (row.opponentRow != null && !row.opponentRow.isChecked() && row.slot != null) {
                row.slot.setLabelText("");
                // Continue clearing through the slot's opponent while it is still checked
                AbstractPickRow occupant = row.slot.opponentRow;
                if (occupant != null && occupant.isChecked()) {
                    row = occupant;
                    continue;
                }
                break;
            } else {
                break;
            }
        } while (true);

    }

    /**
     * Order matters: the opponent row is cleared before the slot takes this name, and only then is a
     * checked occupant of the slot cleared.
     */
    public final void checkUpstream() {
        if (this.checkBox != null) {
            this.checkBox.setSelected(true);
        }

        if (this.opponentRow != null) {
            this.opponentRow.uncheckUpstream();
        }

        if (this.slot != null) {
            this.slot.setLabelText(this.getTeamName());

            AbstractPickRow occupant = this.slot.opponentRow;
            if (occupant != null && occupant.isChecked()) {
                occupant.uncheckUpstream();
            }
        }
    }

    public final AbstractPickRow getSlot() {
        return this.slot;
    }
}
