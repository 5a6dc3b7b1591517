package com.jalvorix.tourneytracker;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * A single row showing a label and, optionally, a checkbox. The checkbox is
 * disabled while the label is empty.
 */
public final class CheckableRowPanel extends AbstractPickRow
{
    private JLabel label = null;

    /**
     * Creates a new instance.
     *
     * @param bracket the bracket this row belongs to
     * @param labelText the text shown in the row
     * @param showCheckBox whether the row gets a checkbox
     * @param slot the next row in the chain, or null
     */
    public CheckableRowPanel(BracketPanel bracket, String labelText, boolean showCheckBox, CheckableRowPanel slot)
    {
        super(bracket, slot);

	// Rows created without a checkbox leave checkBox null, and the other methods check for that.
	active = showCheckBox;
	setBackground(Color.WHITE);

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        if (active)
        {
            checkBox = new JCheckBox();
            checkBox.setBackground(Color.WHITE);
            add(checkBox, gbc);
            // A row whose label starts empty cannot be checked.
            if (labelText.length() == 0)
            {
                checkBox.setEnabled(false);
            }
            checkBox.addActionListener(new PickSlotListener(this));
        }
        gbc.gridx++;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        label = new JLabel(labelText);
        add(label, gbc);
    }

    /**
     * Sets the text of this row and clears the text of the rows chained after
     * it. Checkboxes are unchecked, and enabled only when the text and the
     * linked row's team name are both non-empty.
     *
     * @param text the new text of this row
     */
    public final void setLabelText(String text)
    {
       CheckableRowPanel panel = this;

       while (true)
       {
           panel.label.setText(text);

           if (panel.checkBox != null)
           {
               panel.checkBox.setSelected(false);

               // The checkbox and the linked row are enabled only when this text and the linked
               // row's team name are both non-empty. Otherwise both are disabled.
               if (text.length() > 0 && panel.opponentRow.getTeamName().length() > 0)
               {
                   panel.checkBox.setEnabled(true);
                   panel.opponentRow.setEnabled(true);
               }
               else
               {
                   panel.checkBox.setEnabled(false);
                   panel.opponentRow.setEnabled(false);
               }
           }

           if (panel.slot == null)
           {
               break;
           }
           else
           {
               panel = panel.slot;
               text = ""; // the following rows are cleared
           }
       }
    }

    /**
     * @return the text of this row's label
     */
    @Override
    public final String getTeamName()
    {
        return label.getText();
    }

    /**
     * Sets the text on this row and passes it down the chain while each row's checkbox is checked.
     * It stops after the first row with no checkbox, an unchecked box or no next row, and that row
     * still gets the text.
     */
    public final void setTextWhileChecked(String text)
    {
        CheckableRowPanel panel = this;

        while (true)
        {
            panel.label.setText(text);
            if (panel.checkBox == null)
            {
                break;
            }
            if (!panel.checkBox.isSelected())
            {
                break;
            }
            if (panel.slot == null)
            {
                break;
            }
            panel = panel.slot;
        }
    }
}
