/*
 * Shows a modal dialog listing each player's details and picks as fixed-width text, with buttons
 * to change the layout, select, save, print and close. buildRows sorts the players by the key in
 * ColumnOptions and turns each into a row of cells; fillPicksArea lays those rows out as vertical
 * columns, several players per block. The listeners call back into showOptions, selectAllPicks,
 * savePicks, printPicks and closeDialog; showOptions writes into the shared ColumnOptions and
 * rebuilds rows and text. Because the dialog is modal, the constructor returns only once it is
 * hidden, when isChanged is final.
 */
package com.jalvorix.tourneytracker;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.print.PrinterException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public final class ViewPicksDialog extends JDialog
{
    TourneyTracker tracker = null;
    ColumnOptions options = null;
    private DefaultListModel entries = null;
    private Entrant[] entrants = null;
    /**
     * One array of cells per player in sorted order: entry fields first, then one cell per entrant
     * for the picks. Written by buildRows and read by fillPicksArea.
     */
    private String[][] rows = null;
    JTextArea picksArea = null;
    private JButton selectAllButton = null;
    /**
     * Starts true and is only ever set false, by buildRows when a player has no pick order yet;
     * the constructor reads it to warn the user.
     */
    private boolean allPicksEntered = true;
    /**
     * Set by showOptions when an accepted setting differs from the old one, and read through
     * isChanged.
     */
    boolean changed = false;

    public ViewPicksDialog(
        TourneyTracker tracker,
        ColumnOptions options,
        DefaultListModel entries,
        Entrant[] entrants)
    {
        // Modal, so the setVisible(true) at the end of this constructor blocks until the dialog is
        // hidden.
        super(tracker, "View Picks", true);
        this.tracker = tracker;
        this.options = options;
        this.entries = entries;
        this.entrants = entrants;

        // Rows must exist before the warning check, since building them is what finds missing
        // picks, and before fillPicksArea reads them.
        rows = buildRows();

        if (!allPicksEntered)
        {
            JOptionPane.showMessageDialog(this, "Not everyone's picks have been entered yet.");
        }

        getContentPane().setLayout(new BorderLayout());

        JLabel titlePanel = new JLabel("Picks");
        titlePanel.setHorizontalAlignment(SwingUtilities.CENTER);
        titlePanel.setFont(new Font("Dialog", Font.BOLD, 24));
        getContentPane().add(titlePanel, BorderLayout.NORTH);

        // 19 rows by 75 columns give the text area its preferred size, which pack uses to size the
        // dialog.
        picksArea = new JTextArea(19, 75);
        // picksArea has to exist before this call, because fillPicksArea writes into it.
        fillPicksArea();
        JScrollPane scrollPane = new JScrollPane(picksArea,
                                                 ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
                                                 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // A fixed-width font, so the padded columns line up.
        picksArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        picksArea.setEditable(false);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        JButton optionsButton = new JButton("Options...");
        buttonPanel.add(optionsButton);
        optionsButton.addActionListener(new PicksOptionsListener(this));
        optionsButton.setMnemonic('O');

        selectAllButton = new JButton("Select All");
        selectAllButton.addActionListener(new SelectAllPicksListener(this));
        selectAllButton.setMnemonic('A');
        buttonPanel.add(selectAllButton);

        JButton saveButton = new JButton("Save");
        buttonPanel.add(saveButton);
        saveButton.addActionListener(new SavePicksListener(this));
        saveButton.setMnemonic('S');

        JButton printButton = new JButton("Print");
        buttonPanel.add(printButton);
        printButton.addActionListener(new PrintPicksListener(this));
        printButton.setMnemonic('P');

        JButton helpButton = new JButton("Help");
        buttonPanel.add(helpButton);
        helpButton.addActionListener(tracker.createHelpAction(helpButton, "view-picks"));
        helpButton.setMnemonic('H');

        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ClosePicksListener(this));
        closeButton.setMnemonic('C');
        buttonPanel.add(closeButton, BorderLayout.SOUTH);

        pack();

        // Centers the dialog over the tracker window, then clamps left and top to 0. Example:
        // tracker at x 100 with width 400 and a dialog 800 wide gives left 100 + 200 - 400 = -100,
        // which becomes 0.
        Point location = tracker.getLocationOnScreen();
        int left = location.x + (tracker.getWidth() / 2) - (getWidth() / 2);
        int top = location.y + (tracker.getHeight() / 2) - (getHeight() / 2);
        if (left < 0)
        {
            left = 0;
        }
        if (top < 0)
        {
            top = 0;
        }
        setLocation(left, top);

        setVisible(true);
    }

    /**
     * Sorts the players into a new Vector by options.getSortBy(), then turns each into cells,
     * storing the result in rows as well as returning it. The sort is an insertion sort: each
     * player goes before the first placed player whose key is strictly greater, so equal keys keep
     * their list order. Example with When Added times 5, 3, 5: [5], then 3 goes before 5 giving
     * [3, 5], then the second 5 finds nothing greater and is appended, giving [3, 5, 5].
     */
    final String[][] buildRows()
    {
        int entrantCount = entrants.length;
        int entryCount = entries.getSize();
        String sortableColumn = options.getSortBy();
        Vector pickersVector = new Vector();

        for (int i = 0; i < entryCount; i++)
        {
            Player player = (Player)entries.elementAt(i);

            // Sorting by name keeps the order of the list model; nothing is compared.
            if (sortableColumn.equals("Name"))
            {
                pickersVector.add(player);
            }
            else
            {
                boolean inserted = false;
                int p = 0;
                while (!inserted && p < pickersVector.size())
                {
                    // Built-in headers are tested before the extra labels, so an extra label equal
                    // to a built-in header sorts by the built-in field.
                    if (sortableColumn.equals("When Added"))
                    {
                        Player otherPlayer = (Player)pickersVector.elementAt(p);
                        // Registration times compare numerically; the text fields below compare
                        // ignoring case.
                        if (otherPlayer.getRegisteredAt() > player.getRegisteredAt())
                        {
                            pickersVector.insertElementAt(player, p);
                            inserted = true;
                        }
                        else
                        {
                            p++;
                        }
                    }
                    else if (sortableColumn.equals("Address"))
                    {
                        Player otherPlayer = (Player)pickersVector.elementAt(p);
                        if (otherPlayer.getStreet().compareToIgnoreCase(player.getStreet()) > 0)
                        {
                            pickersVector.insertElementAt(player, p);
                            inserted = true;
                        }
                        else
                        {
                            p++;
                        }
                    }
                    else if (sortableColumn.equals("City, State, Zip"))
                    {
                        Player otherPlayer = (Player)pickersVector.elementAt(p);
                        if (otherPlayer.getCityStateZip().compareToIgnoreCase(player.getCityStateZip()) > 0)
                        {
                            pickersVector.insertElementAt(player, p);
                            inserted = true;
                        }
                        else
                        {
                            p++;
                        }
                    }
                    else if (sortableColumn.equals("Phone"))
                    {
                        Player otherPlayer = (Player)pickersVector.elementAt(p);
                        if (otherPlayer.getPhone().compareToIgnoreCase(player.getPhone()) > 0)
                        {
                            pickersVector.insertElementAt(player, p);
                            inserted = true;
                        }
                        else
                        {
                            p++;
                        }
                    }
                    else if (sortableColumn.equals("E-mail"))
                    {
                        Player otherPlayer = (Player)pickersVector.elementAt(p);
                        if (otherPlayer.getEmail().compareToIgnoreCase(player.getEmail()) > 0)
                        {
                            pickersVector.insertElementAt(player, p);
                            inserted = true;
                        }
                        else
                        {
                            p++;
                        }
                    }
                    else if (sortableColumn.equals(options.getExtra1Label()))
                    {
                        Player otherPlayer = (Player)pickersVector.elementAt(p);
                        if (otherPlayer.getCustomField1().compareToIgnoreCase(player.getCustomField1()) > 0)
                        {
                            pickersVector.insertElementAt(player, p);
                            inserted = true;
                        }
                        else
                        {
                            p++;
                        }
                    }
                    else if (sortableColumn.equals(options.getExtra2Label()))
                    {
                        Player otherPlayer = (Player)pickersVector.elementAt(p);
                        if (otherPlayer.getCustomField2().compareToIgnoreCase(player.getCustomField2()) > 0)
                        {
                            pickersVector.insertElementAt(player, p);
                            inserted = true;
                        }
                        else
                        {
                            p++;
                        }
                    }
                    else if (sortableColumn.equals(options.getExtra3Label()))
                    {
                        Player otherPlayer = (Player)pickersVector.elementAt(p);
                        if (otherPlayer.getCustomField3().compareToIgnoreCase(player.getCustomField3()) > 0)
                        {
                            pickersVector.insertElementAt(player, p);
                            inserted = true;
                        }
                        else
                        {
                            p++;
                        }
                    }
                }
                // Reached when no placed player has a greater key, including the very first
                // player, when the Vector is still empty; the player goes at the end.
                if (!inserted)
                {
                    pickersVector.add(player);
                }
            }
        }

        // Every row has the same length: the counted entry columns plus one cell per entrant, so
        // countEntryColumns must have run after the last flag change for the cells below to line
        // up with it.
        rows = new String[entryCount][options.entryColumnCount + entrantCount];

        for (int i = 0; i < entryCount; i++)
        {
            // col advances once per written cell, so each shown field lands right after the
            // previous one and the picks start right after the last field.
            int col = 0;
            Player player = (Player)pickersVector.elementAt(i);

            // First and last name share one cell: both flags give the full name, only the first name flag
            // gives the first name, and only the last name flag gives the last name.
            if (options.showFirstNameCell && options.showLastNameCell)
            {
                rows[i][col++] = player.getFullName();
            }
            else if (options.showFirstNameCell)
            {
                rows[i][col++] = player.getFirstName();
            }
            else if (options.showLastNameCell)
            {
                rows[i][col++] = player.getLastName();
            }

            if (options.showAddressColumn)
            {
                rows[i][col++] = player.getStreet();
            }
            if (options.showCityColumn)
            {
                rows[i][col++] = player.getCityStateZip();
            }
            if (options.showPhoneColumn)
            {
                rows[i][col++] = player.getPhone();
            }
            if (options.showEmailColumn)
            {
                rows[i][col++] = player.getEmail();
            }
            if (options.isExtra1Enabled())
            {
                rows[i][col++] = player.getCustomField1();
            }
            if (options.isExtra2Enabled())
            {
                rows[i][col++] = player.getCustomField2();
            }
            if (options.isExtra3Enabled())
            {
                rows[i][col++] = player.getCustomField3();
            }
            // Holds indexes into entrants, first pick first.
            int[] pickOrder = player.getPickOrder();
            // A player without a pick order gets numbered placeholders, "1." up to one per
            // entrant, so the row keeps its full width.
            if (pickOrder == null)
            {
                allPicksEntered = false;
                for (int pick = 0; pick < entrants.length; pick++)
                {
                    rows[i][col++] = (pick + 1) + ".";
                }
            }
            else
            {
                for (int pick = 0; pick < pickOrder.length; pick++)
                {
                    Entrant entrant = entrants[pickOrder[pick]];
                    // Example: pickOrder {2, 0} gives "1. " plus the name of entrants[2], then "2.
                    // " plus the name of entrants[0].
                    rows[i][col++] = (pick + 1) + ". " + entrant.name;
                }
            }
        }

        return rows;
    }

    /**
     * Rewrites the whole text from rows. Players are taken in groups of getColumnCount(); each
     * line holds one field of every player in the group, so a player reads down a column, and a
     * blank line ends each group. Example with 3 columns and 7 players: groups start at 0, 3 and
     * 6, and the last group prints only the seventh player.
     */
    final void fillPicksArea()
    {
        int columns = options.getColumnCount();
        int columnWidth = options.getColumnWidth();

        picksArea.setText("");

        for (int index = 0; index < rows.length; index += columns)
        {
            // The first row's length serves the whole group, which holds because buildRows gives
            // every row the same length.
            for (int col = 0; col < rows[index].length; col++)
            {
                for (int n = 0; n < columns; n++)
                {
                    // Skips the absent players of a last group that is shorter than the column
                    // count.
                    if (index + n < rows.length)
                    {
                        String cellText = rows[index + n][col];
                        // Pads with columnWidth spaces, at least one, then cuts to columnWidth, so
                        // every cell is exactly that wide. Example: width 10 and "1. Smith" give
                        // "1. Smith" plus two spaces; a 14-character text keeps its first 10
                        // characters.
                        String spaces = " ";
                        for (int s = 1; s < columnWidth; s++)
                        {
                            spaces += " ";
                        }
                        cellText += spaces;
                        cellText = cellText.substring(0, columnWidth);
                        picksArea.append(cellText);
                    }
                }
                picksArea.append("\n");
            }
            picksArea.append("\n");
        }
        // Puts the caret at the start so the view opens at the top of the text.
        picksArea.setCaretPosition(0);
    }

    /**
     * JTextArea.print shows the print dialog and prints the text; a PrinterException is only
     * written to standard error, and the user sees no message.
     */
    public final void printPicks()
    {
        try
        {
            picksArea.print();
        }
        catch (PrinterException pex)
        {
            pex.printStackTrace();
        }
    }

    public final boolean isChanged()
    {
        return changed;
    }

    public final TourneyTracker getTracker()
    {
        return tracker;
    }

    /**
     * Returns the tracker given to the constructor, the same window passed as owner in the super
     * call.
     */
    @Override
    public final Window getOwner()
    {
        return tracker;
    }

    final void showOptions()
    {
        // The options dialog is modal too; the settings here change only when it was not
        // cancelled.
        ViewOptionsDialog optionsDialog = new ViewOptionsDialog(this, options);
        if (!optionsDialog.isCancelled())
        {
            // Compares the entry flags, not the *Shown flags, with the dialog's answers; any
            // difference, including layout or sort key, marks the options changed.
            if (options.showFirstNameCell != optionsDialog.isFirstNameShown()
                || options.showLastNameCell != optionsDialog.isLastNameShown()
                || options.showAddressColumn != optionsDialog.isStreetShown()
                || options.showCityColumn != optionsDialog.isCityShown()
                || options.showPhoneColumn != optionsDialog.isPhoneShown()
                || options.showEmailColumn != optionsDialog.isEmailShown()
                || options.isExtra1Enabled() != optionsDialog.isExtra1Shown()
                || options.isExtra2Enabled() != optionsDialog.isExtra2Shown()
                || options.isExtra3Enabled() != optionsDialog.isExtra3Shown()
                || options.getColumnCount() != optionsDialog.getColumnCount()
                || options.getColumnWidth() != optionsDialog.getColumnWidth()
                || !options.getSortBy().equals(optionsDialog.getSortBy()))
            {
                changed = true;
            }
            options.setColumnCount(optionsDialog.getColumnCount());
            options.setColumnWidth(optionsDialog.getColumnWidth());
            options.showFirstNameCell = optionsDialog.isFirstNameShown();
            options.countEntryColumns();
            options.showLastNameCell = optionsDialog.isLastNameShown();
            options.countEntryColumns();
            options.showAddressColumn = optionsDialog.isStreetShown();
            options.countEntryColumns();
            options.showCityColumn = optionsDialog.isCityShown();
            options.countEntryColumns();
            options.showPhoneColumn = optionsDialog.isPhoneShown();
            options.countEntryColumns();
            options.showEmailColumn = optionsDialog.isEmailShown();
            options.countEntryColumns();
            options.setExtra1Enabled(optionsDialog.isExtra1Shown());
            options.setExtra2Enabled(optionsDialog.isExtra2Shown());
            options.setExtra3Enabled(optionsDialog.isExtra3Shown());
            options.setSortBy(optionsDialog.getSortBy());
            // Recount after the extras are set, because their setters do not recount; buildRows
            // sizes each row from entryColumnCount and would place cells against a stale count.
            options.countEntryColumns();
            // buildRows stores its result in rows itself, so the return value is not needed;
            // fillPicksArea then redraws the text from the new rows.
            buildRows();
            fillPicksArea();
        }
    }

    final void selectAllPicks()
    {
        // Focus is requested too, so the selection is shown and keyboard copying acts on it.
        picksArea.selectAll();
        picksArea.requestFocusInWindow();
    }

    final void savePicks()
    {
        // The chooser opens in the tracker's last used path.
        JFileChooser chooser = new JFileChooser(new File(tracker.getLastPath()));
        chooser.addChoosableFileFilter(new TextFileFilter());
        // Turning off the accept-all filter leaves the ".txt" filter as the only choice.
        chooser.setAcceptAllFileFilterUsed(false);

        // ask again while the user declines to overwrite an existing file
        int answer = JOptionPane.NO_OPTION;
        File file = null;
        int result = 1;
        // Yes leaves the loop with the file kept, No reopens the chooser, and Cancel or closing
        // the prompt leaves with file null. A new file or a cancelled chooser sets answer to
        // CANCEL_OPTION only to end the loop; file and result then decide whether anything is
        // written.
        while (answer == JOptionPane.NO_OPTION)
        {
            result = chooser.showSaveDialog(this);
            file = chooser.getSelectedFile();
            // The ".txt" suffix is added before the existence check.
            if (result == JFileChooser.APPROVE_OPTION && !file.getPath().endsWith(".txt"))
            {
                file = new File(file.getPath() + ".txt");
            }
            if (result == JFileChooser.APPROVE_OPTION && file.exists())
            {
                answer = JOptionPane.showConfirmDialog(this, "File " + file + " already exists.  Overwrite it?",
                                                       "Overwrite", JOptionPane.YES_NO_CANCEL_OPTION,
                                                       JOptionPane.INFORMATION_MESSAGE);
                if (answer == JOptionPane.NO_OPTION)
                {
                    file = null;
                    continue;
                }
                if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
                {
                    file = null;
                }
                continue;
            }
            answer = JOptionPane.CANCEL_OPTION;
        }

        String path;
        // Writes only when a file survived the loop and the chooser was approved.
        if (file != null && result == JFileChooser.APPROVE_OPTION && (path = file.getPath()).length() > 0)
        {
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(new File(path))))
            {
                int newline;
                // Copies the text line by line, writing each line without its "\n" and ending it
                // with newLine, which uses the platform's line separator. Every line fillPicksArea
                // produces ends in "\n", so indexOf finds one on each pass and the loop stops once
                // the text is used up.
                for (String text = picksArea.getText(); text.length() > 0; text = text.substring(newline + 1))
                {
                    newline = text.indexOf("\n");
                    writer.write(text.substring(0, newline));
                    writer.newLine();
                }
                writer.flush();
                writer.close();
                // The dialog closes only after a successful write. On an IOException the error is
                // logged and shown, and the dialog stays open.
                setVisible(false);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                JOptionPane.showMessageDialog(this, "Could not write to file " + path + ".", "File Write Error",
                                              JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Hides the modal dialog, which lets the blocked constructor return to its caller.
     */
    final void closeDialog()
    {
        setVisible(false);
    }
}
