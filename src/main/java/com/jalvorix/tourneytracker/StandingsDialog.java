/*
 * Computes tournament standings once, when the dialog is built, and shows them in a read-only text
 * area that can be saved to a text file or printed. loadStandings turns the bracket's checked
 * slots into per-team counts and scores every participant against the updated matchup array. It
 * keeps two vectors of "score name" lines. refreshText rebuilds the text from whichever vectors
 * the checkboxes select. The static methods take the dialog as an argument, and the constructor's
 * modal setVisible blocks until the dialog is hidden.
 */
package com.jalvorix.tourneytracker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.print.PrinterException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class StandingsDialog extends JDialog {
  TourneyTracker tracker = null;
  private Vector teamStandings = null;
  private Vector participantStandings = null;
  private JCheckBox teamCheckBox = null;
  private JCheckBox participantCheckBox = null;
  JTextArea standingsArea = null;
  private JButton selectAllButton = null;

  public StandingsDialog(TourneyTracker aTracker, Entrant[] aMatchupFields, DefaultListModel aParticipantFields, BracketPanel aSourcePage) {
    super(aTracker, "View Standings", true);
    this.tracker = aTracker;
    this.loadStandings(aMatchupFields, aParticipantFields, aSourcePage);
    StandingsDialog me = this;
    this.setLayout(new BorderLayout());
    JLabel title = new JLabel("Standings");
    title.setHorizontalAlignment(0);
    title.setFont(new Font("Dialog", 1, 24));
    me.add(title, "North");
    JPanel myStandingsPanel = new JPanel();
    myStandingsPanel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    me.add(myStandingsPanel, "Center");
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = 10;
    JPanel viewPanel = new JPanel();
    myStandingsPanel.add(viewPanel, c);
    JLabel viewLabel = new JLabel("View:");
    viewLabel.setFont(new Font("Dialog", 1, 14));
    viewPanel.add(viewLabel);
    me.teamCheckBox = new JCheckBox("Team Standings", false);
    me.teamCheckBox.addActionListener(new TeamStandingsListener(me));
    me.teamCheckBox.setMnemonic('T');
    viewPanel.add(me.teamCheckBox);
    me.participantCheckBox = new JCheckBox("Participant Standings", true);
    me.participantCheckBox.addActionListener(new ParticipantStandingsListener(me));
    me.participantCheckBox.setMnemonic('R');
    viewPanel.add(me.participantCheckBox);
    c.gridx = 0;
    ++c.gridy;
    me.standingsArea = new JTextArea(19, 40);
    // refreshText reads both vectors and both checkboxes, so it must run after loadStandings and
    // after both boxes exist. The initial view shows participant standings only.
    me.refreshText();
    me.standingsArea.setEditable(false);
    JScrollPane scrollPane = new JScrollPane(me.standingsArea, 22, 30);
    me.standingsArea.setFont(new Font("Monospaced", 0, 12));
    scrollPane.setMinimumSize(new Dimension(324, 346));
    myStandingsPanel.add(scrollPane, c);
    JPanel buttonPanel = new JPanel();
    me.add(buttonPanel, "South");
    me.selectAllButton = new JButton("Select All");
    me.selectAllButton.addActionListener(new SelectAllStandingsListener(me));
    me.selectAllButton.setMnemonic('A');
    buttonPanel.add(me.selectAllButton);
    JButton okButton = new JButton("Save");
    buttonPanel.add(okButton);
    okButton.addActionListener(new SaveStandingsListener(me));
    okButton.setMnemonic('S');
    JButton printButton = new JButton("Print");
    buttonPanel.add(printButton);
    printButton.addActionListener(new PrintStandingsListener(me));
    printButton.setMnemonic('P');
    JButton helpButton = new JButton("Help");
    buttonPanel.add(helpButton);
    helpButton.addActionListener(aTracker.createHelpAction(helpButton, "view-standings"));
    helpButton.setMnemonic('H');
    JButton cancelButton = new JButton("Close");
    cancelButton.addActionListener(new CloseStandingsListener(me));
    cancelButton.setMnemonic('C');
    buttonPanel.add(cancelButton);
    this.pack();
    // Centres the dialog over the tracker, with negative coordinates clamped to 0.
    Point location = this.tracker.getLocationOnScreen();
    int x = location.x + this.tracker.getWidth() / 2 - this.getWidth() / 2;
    int y = location.y + this.tracker.getHeight() / 2 - this.getHeight() / 2;
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    this.setLocation(x, y);
    this.setVisible(true);
  }

  final void refreshText() {
    int index = 0;
    this.standingsArea.setText("");
    // Team lines come first. A single blank line separates the sections only when both are
    // checked, and with neither checked the area stays empty.
    if (this.teamCheckBox.isSelected()) for(index = 0; index < this.teamStandings.size(); ++index) this.standingsArea.append((String)this.teamStandings.elementAt(index) + "\n");
    if (this.teamCheckBox.isSelected() && this.participantCheckBox.isSelected()) this.standingsArea.append("\n");
    if (this.participantCheckBox.isSelected()) for(index = 0; index < this.participantStandings.size(); ++index) this.standingsArea.append((String)this.participantStandings.elementAt(index) + "\n");
    // Moving the caret to 0 scrolls back to the top after the text is replaced.
    this.standingsArea.setCaretPosition(0);
    this.invalidate();
  }

  private void loadStandings(Entrant[] aMatchupList, DefaultListModel aParticipantList, BracketPanel aSourcePage) {
    int maxTeam = aMatchupList.length;
    int size = aParticipantList.getSize();
    this.teamStandings = new Vector();
    this.participantStandings = new Vector();

    int index;
    for(index = 0; index < maxTeam; ++index) {
      // a team's count is the number of consecutive checked slots starting from its first one
      int myCorrect = 0;
      for(AbstractPickRow slot = aSourcePage.getSlot(index); slot != null && slot.isChecked(); slot = slot.getSlot()) ++myCorrect;
      // Each count is written back into the matchup array. computeScore receives that array only
      // after this loop has set every count.
      aMatchupList[index].count = myCorrect;
      // Team lines read like "3 Eagles" and keep the matchup array's order, unsorted.
      this.teamStandings.add(aMatchupList[index].count + " " + aMatchupList[index].name);
    }

    for(index = 0; index < size; ++index) ((Player)aParticipantList.elementAt(index)).computeScore(aMatchupList);
    Vector pRankings = new Vector();

    // insertion sort: highest score first, ties by last name, then first name
    for(index = 0; index < size; ++index) {
      Player participant = (Player)aParticipantList.elementAt(index);

      int currPos;
      // The scan passes every entry that outranks the newcomer: a higher score; an equal score
      // with a last name sorting earlier, ignoring case; or equal score and last name with an
      // earlier first name. For example, with [10 Smith, 8 Adams], a new 8 Brown passes both and
      // is appended. An exact tie on score and both names stops the scan, so the newcomer goes
      // before the existing entry.
      for(currPos = 0; currPos < pRankings.size() && participant.getScore() < ((Player)pRankings.elementAt(currPos)).getScore()
                     || currPos < pRankings.size() && participant.getScore() == ((Player)pRankings.elementAt(currPos)).getScore()
                        && participant.getLastName().compareToIgnoreCase(((Player)pRankings.elementAt(currPos)).getLastName()) > 0
                     || currPos < pRankings.size() && participant.getScore() == ((Player)pRankings.elementAt(currPos)).getScore()
                        && participant.getLastName().compareToIgnoreCase(((Player)pRankings.elementAt(currPos)).getLastName()) == 0
                        && participant.getFirstName().compareToIgnoreCase(((Player)pRankings.elementAt(currPos)).getFirstName()) > 0; ++currPos)
        ;
      // participantStandings holds lines at the same positions as pRankings, so the text comes out
      // in ranked order.
      if (currPos < pRankings.size()) {
        pRankings.insertElementAt(participant, currPos);
        this.participantStandings.insertElementAt(participant.getScore() + " " + participant.getFullName(), currPos);
      } else {
         pRankings.add(participant);
         this.participantStandings.add(participant.getScore() + " " + participant.getFullName());
      }
    }

  }

  public final void printStandings() {
    try {
      // JTextArea.print shows a print dialog and prints the text. A PrinterException is only
      // written to standard error.
      this.standingsArea.print();
    } catch (PrinterException e) {
      e.printStackTrace();
    }

  }

  static void selectAllStandings(StandingsDialog dialog) {
    dialog.standingsArea.selectAll();
    // Focus moves to the area after selecting, so keyboard commands act on the selection.
    dialog.standingsArea.requestFocusInWindow();
  }

  static void saveStandings(StandingsDialog dialog) {
    // The chooser opens at the tracker's last-used path and offers only the text file filter.
    JFileChooser chooser = new JFileChooser(new File(dialog.tracker.getLastPath()));
    chooser.addChoosableFileFilter(new TextFileFilter());
    chooser.setAcceptAllFileFilterUsed(false);
    int answer = JOptionPane.NO_OPTION;
    File file = null;
    // answer starts at NO_OPTION so the chooser appears at least once. Every outcome except
    // declining to overwrite sets answer to something else and ends the loop.
    int result = JFileChooser.CANCEL_OPTION;
    // ask again while the user declines to overwrite an existing file
    while (answer == JOptionPane.NO_OPTION) {
      result = chooser.showSaveDialog(dialog);
      file = chooser.getSelectedFile();
      // ".txt" is added when the chosen name lacks it, before the check for an existing file.
      if (result == JFileChooser.APPROVE_OPTION && !file.getPath().endsWith(".txt")) file = new File(file.getPath() + ".txt");
      if (result == JFileChooser.APPROVE_OPTION && file.exists()) {
        answer = JOptionPane.showConfirmDialog(dialog, "File " + file + " already exists.  Overwrite it?", "Overwrite", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (answer == JOptionPane.NO_OPTION) file = null;
        else if (answer != JOptionPane.YES_OPTION) file = null; // Cancel or closing the prompt
      } else answer = JOptionPane.CANCEL_OPTION;
    }

    String path;
    // Writing needs an approved, non-null file with a non-empty path. Otherwise nothing is written
    // and the dialog stays open.
    if (file != null && result == JFileChooser.APPROVE_OPTION && (path = file.getPath()).length() > 0) {
      try (BufferedWriter writer = new BufferedWriter(new FileWriter(new File(path)))) {
        int lineEnd;
        // Each pass writes the text before the next "\n" plus a platform line separator, then
        // drops that line. This relies on every line ending in "\n", which holds because the area
        // is not editable and refreshText ends each line that way. For example, "5 Ann Lee\n\n"
        // writes "5 Ann Lee" and then an empty line.
        for(String text = dialog.standingsArea.getText(); text.length() > 0; text = text.substring(lineEnd + 1)) {
          lineEnd = text.indexOf("\n");
          writer.write(text.substring(0, lineEnd));
          writer.newLine();
        }
        writer.flush();
        writer.close();
        // The dialog closes only after a successful write; on an IOException it says so and stays open.
        dialog.setVisible(false);
      } catch (IOException e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(dialog, "Could not write to file " + path + ".", "File Write Error", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Hides the dialog, ending the constructor's modal wait.
   */
  static void closeDialog(StandingsDialog dialog) { dialog.setVisible(false); }
}
