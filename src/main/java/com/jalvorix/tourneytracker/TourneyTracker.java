/*
 * Runs a desktop tournament tracker. main builds the frame, then restores the window position, the
 * format flags and the last opened tourney from a line-based settings file, and then assembles the
 * menus, the bracket panel and a Save button. A tourney lives in shared fields: column settings,
 * team entries, bracket flags, the participant list and the saved flag. loadFile fills these from
 * a pipe-delimited text file and save writes them back in the same order, so the reader and the
 * writer must change together. The static actions called from menu listeners offer to save unsaved
 * work, refresh the teams from the bracket panel before passing them to dialogs, and mark the
 * tourney unsaved when a dialog reports a change. On exit, the window position and the
 * registration lines go back to the settings file.
 */
package com.jalvorix.tourneytracker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import com.jalvorix.registration.AboutDialog;
import com.jalvorix.registration.RegistrableFrame;

/**
 * Holds one open tourney at a time. Each static action takes the frame as its argument and works
 * on these package-visible fields directly.
 */
@SuppressWarnings("serial")
public class TourneyTracker extends RegistrableFrame {
	public static final String COPYRIGHT = "\u00A9 Copyright Sample Vendor Inc. 2011";
    /**
     * Name from the first settings line, shown in the registration label and the About dialog.
     */
    String registeredTo = "";
    /**
     * Second settings line. Only saveSettings reads it, so rewriting the settings file keeps it.
     */
    private String registrationCode = "";
    /**
     * Path the tourney is saved to. Empty means untitled, which makes save fall through to Save
     * As.
     */
    String filePath = "";
    /**
     * Last file loaded or saved. It seeds the file choosers and is written as the third settings
     * line.
     */
    String lastPath = "";
    ColumnOptions settings = null;
    /**
     * Bracket entries. They are refreshed from teamPanel before saving and before the picks and
     * standings dialogs, because the panel holds the live copy.
     */
    Entrant [] teams = null;
    /**
     * One flag per bracket slot, written to the file as 1 or 0. See newTourney for how the count
     * follows from the team count.
     */
    boolean [] teamFlags = null;
    JLabel registrationLabel = null;
    BracketPanel teamPanel = null;
    /**
     * Participant list shared with the dialogs. loadFile, newTourney and setParticipants replace
     * it as a whole.
     */
    DefaultListModel<Player> participants = null;
    JMenuItem emailMenuItem = null;
    /**
     * False while there are unsaved changes. Each action that leaves or replaces the tourney asks
     * to save only when this is false.
     */
    boolean saved = true;
    private boolean registered = false;
    /**
     * Read from the sixth and seventh settings lines and written back by saveSettings.
     */
    private boolean enforcePhoneFormat = true;
    private boolean enforceEmailFormat = true;
    
    /**
     * Machine-wide settings file of seven lines: registered name, registration code, last path, x,
     * y, phone flag and e-mail flag, in the order saveSettings writes them and main reads them.
     */
    private static final String settingsPath = 
    		System.getenv("ALLUSERSPROFILE") + 
    		"\\Sample Vendor\\Click It Tourney Tracker\\settings.ini"; 

    /**
     * Sixteen names give a new tourney sixteen entries and, by the sum in newTourney, 31 flags.
     */
    private String [] defaultTeamNames = {"team 1", "team 2", "team 3",
            "team 4", "team 5", "team 6", "team 7", "team 8",
            "team 9", "team 10", "team 11", "team 12", 
            "team 13", "team 14", "team 15", "team 16"};

    public TourneyTracker() {
     super("Click It Tourney Tracker",
    		 "1.1",
			 COPYRIGHT,
			 settingsPath,
			 "With this unregistered copy, you will only be able to have 5 participants in the tournament.  " +
			 "If you register this copy, you will be allowed an unlimited number of participants.", 
			 "/TourneyTracker.gif",
			 "helpSet.hs");
     // The stored registration is tried first, and the dialog is shown only when that fails. The
     // result decides the five-participant cap that loadFile applies.
     registered = loadRegistration();
     if (!registered) registered = showRegistrationDialog(false);
    }

	public static void main(String[] args) {
    	try {
    		// If the system look and feel cannot be set, the default one stays without any
    		// message.
    		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    	} catch (Exception e) {
    	}
    	// May be null when the image is not on the classpath; the frame icon is then left unset
    	// near the end of main.
    	URL topicURL = TourneyTracker.class.getResource ("/TourneyTracker.gif");
    	TourneyTracker ttFrame = new TourneyTracker();
    	
    	String argPath = "";
    	// A path given as the first argument wins over the last path stored in the settings file.
    	if (args.length > 0) argPath = args[0];
    	ttFrame.filePath = argPath;
    	try (BufferedReader in = new BufferedReader(new FileReader(new File(settingsPath)))) {
    		ttFrame.registeredTo = in.readLine();
    		// The registration code line is skipped here; saveSettings reads it back when it
    		// rewrites the file.
    		in.readLine(); // Read unused line number 2
    		if (ttFrame.filePath.length() == 0) ttFrame.filePath = in.readLine(); else in.readLine();
    		// Coordinates are written as doubles such as 120.0, so they are parsed as Float and
    		// truncated to int. A missing line yields null, which makes the Float constructor
    		// throw the NullPointerException handled below.
    		ttFrame.setLocation (new Float (in.readLine ()).intValue (), 
    		                     new Float (in.readLine ()).intValue ());
    		String enforcePhoneFormatString;
    		// Missing phone and e-mail format lines default to true.
    		if ((enforcePhoneFormatString = in.readLine ()) == null) ttFrame.enforcePhoneFormat = true;
    		else ttFrame.enforcePhoneFormat = new Boolean (enforcePhoneFormatString).booleanValue ();
    		
    		String enforceEmailFormatString;
    		if ((enforceEmailFormatString = in.readLine ()) == null) ttFrame.enforceEmailFormat = true;
    		else ttFrame.enforceEmailFormat = new Boolean (enforceEmailFormatString).booleanValue ();
    		
    		in.close ();
    		// On a successful load the title shows only the part after the last separator; a
    		// Windows path ending in \spring.ttr gives the suffix spring.ttr.
    		if (ttFrame.filePath.length() > 0 && ttFrame.loadFile (ttFrame.filePath)) {
    			int index = ttFrame.filePath.lastIndexOf (File.separator);
    			String filename = ttFrame.filePath.substring(index + 1);
    			ttFrame.setTitle ("Click It Tourney Tracker - " + filename);
    			
    		} else {
    			if (ttFrame.filePath.length() > 0) {
    				JOptionPane.showMessageDialog (ttFrame, ttFrame.filePath + " could not be opened.");
    				ttFrame.filePath = "";
    			}
    			// settings must be set on every branch before the menus are built, because the
    			// e-mail item reads it.
    			ttFrame.settings = new ColumnOptions ();
    			ttFrame.newTourney ();
    			
    		}
    		
    	} catch (NullPointerException npe) {
    		// A settings file cut short lands here. Any path, including one given as an argument,
    		// is dropped and a blank tourney starts without a message.
    		ttFrame.filePath = "";
    		ttFrame.settings = new ColumnOptions ();
    		ttFrame.newTourney ();
    		
    	} catch (FileNotFoundException fnfe) {
    		//If the settings file does not exist, use defaults, but still open a path given at start
    		if (ttFrame.filePath.length() > 0 && ttFrame.loadFile (ttFrame.filePath)) {
    			ttFrame.setTitle ("Click It Tourney Tracker - " + 
    					ttFrame.filePath.substring (ttFrame.filePath.lastIndexOf (File.separator) + 1));
    		} else {
    			if (ttFrame.filePath.length() > 0) {
    				JOptionPane.showMessageDialog (ttFrame, 
    						ttFrame.filePath + " was not found.");
    			}
    			ttFrame.filePath = "";
    			ttFrame.settings = new ColumnOptions ();
    			ttFrame.newTourney ();
    		}
    		
    	} catch (java.lang.Exception e) {
    		// Any other read or parse failure, such as a coordinate line that is not a number,
    		// shows the path and starts a blank tourney.
    		JOptionPane.showMessageDialog (ttFrame, ttFrame.filePath + " could not be opened.");
    		e.printStackTrace();
    		ttFrame.filePath = "";
    		ttFrame.settings = new ColumnOptions ();
    		ttFrame.newTourney ();
    	}

//Menu Bar
    	JMenuBar menuBar = new JMenuBar ();
    	ttFrame.setJMenuBar (menuBar);
    	JMenuItem menuItem;
    	
//File
    	JMenu fileMenu = new JMenu ("File");
    	fileMenu.setMnemonic (KeyEvent.VK_F);
    	menuBar.add (fileMenu);

//File New
    	menuItem = new JMenuItem ("New", KeyEvent.VK_N);
    	fileMenu.add (menuItem);
    	menuItem.addActionListener (new NewTourneyActionListener (ttFrame));
    	menuItem.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_N, InputEvent.CTRL_MASK));

//File Open
    	menuItem = new JMenuItem ("Open", KeyEvent.VK_O);
    	fileMenu.add (menuItem);
    	menuItem.addActionListener (new OpenTourneyActionListener (ttFrame));
    	menuItem.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_O, InputEvent.CTRL_MASK));

//File Save
    	menuItem = new JMenuItem ("Save", KeyEvent.VK_S);
    	fileMenu.add (menuItem);
    	menuItem.addActionListener (new SaveActionListener (ttFrame));
    	menuItem.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_S, InputEvent.CTRL_MASK));

//File Save As
    	menuItem = new JMenuItem ("Save As...", KeyEvent.VK_A);
    	fileMenu.add (menuItem);
    	menuItem.addActionListener (new SaveAsActionListener (ttFrame));
    	menuItem.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

//File Exit
    	menuItem = new JMenuItem ("Exit", KeyEvent.VK_X);
    	fileMenu.add (menuItem);
    	menuItem.addActionListener (new ExitTrackerActionListener (ttFrame));
    	menuItem.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_Q, InputEvent.CTRL_MASK));

//File Spacer
    	fileMenu.addSeparator ();

//File Settings
    	menuItem = new JMenuItem ("Settings...", KeyEvent.VK_T);
    	fileMenu.add (menuItem);
    	menuItem.addActionListener (new EditSettingsActionListener (ttFrame));
    	menuBar.add (fileMenu);
    	
//Participants
    	JMenu rulesMenu = new JMenu ("Participants");
    	rulesMenu.setMnemonic (KeyEvent.VK_P);
    	menuBar.add (rulesMenu);

//Participants Edit
    	menuItem = new JMenuItem ("Edit Participants", KeyEvent.VK_D);
    	rulesMenu.add (menuItem);
    	menuItem.addActionListener (new EditParticipantsActionListener (ttFrame));

//Participants Email
    	ttFrame.emailMenuItem = new JMenuItem ("E-mail Participants", KeyEvent.VK_E);
    	// Starts disabled when e-mail is not collected; openTourney and editSettings keep it in
    	// step later.
    	if (!ttFrame.settings.isEmailShown ()) ttFrame.emailMenuItem.setEnabled (false);
    	rulesMenu.add (ttFrame.emailMenuItem);
    	ttFrame.emailMenuItem.addActionListener (new EmailParticipantsActionListener (ttFrame)); 
 
//View
    	JMenu viewMenu = new JMenu ("View");
    	viewMenu.setMnemonic (KeyEvent.VK_V);
    	menuBar.add (viewMenu);

//View Picks
    	menuItem = new JMenuItem ("Picks", KeyEvent.VK_P);
    	viewMenu.add (menuItem);
    	menuItem.addActionListener (new ShowPicksActionListener (ttFrame));
    	
//View Standings
    	menuItem = new JMenuItem ("Standings", KeyEvent.VK_S);
    	viewMenu.add (menuItem);
    	menuItem.addActionListener (new ShowStandingsActionListener (ttFrame));

//Help
    	JMenu helpMenu = new JMenu ("Help");
    	helpMenu.setMnemonic (KeyEvent.VK_H);
    	menuBar.add (helpMenu);

//Help About
    	menuItem = new JMenuItem ("About", KeyEvent.VK_A);
    	helpMenu.add (menuItem);
    	menuItem.addActionListener (new ShowAboutActionListener (ttFrame));

//Help User Guide
    	menuItem = new JMenuItem ("User's Guide", KeyEvent.VK_U);
    	helpMenu.add (menuItem);
    	menuItem.addActionListener (ttFrame.createHelpAction (menuItem, "top"));

//Help Register
    	menuItem = new JMenuItem ("Register", KeyEvent.VK_R);
    	helpMenu.add (menuItem);
    	menuItem.addActionListener (new RegisterActionListener (ttFrame));

// The background should be white
    	ttFrame.getContentPane ().setBackground (Color.WHITE);
    	ttFrame.setLayout (new BorderLayout ());

        JPanel mainPanel = new JPanel ();
        mainPanel.setBackground (Color.WHITE);
        ttFrame.add (mainPanel, BorderLayout.CENTER);
        mainPanel.setLayout (new GridBagLayout());
        // One constraints object is reused. Row 0 holds the title, stretched across, and the
        // registration label, pinned right with a 15-pixel margin. Row 1 holds the bracket panel
        // spanning both columns.
        GridBagConstraints gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridheight = 1;
        JLabel mainLabel = new JLabel ("Click It Tourney Tracker");
        mainLabel.setHorizontalAlignment (JLabel.CENTER);
        mainLabel.setFont (new Font ("Dialog", Font.BOLD, 24));
        mainPanel.add (mainLabel, gridBagConstraints);
        gridBagConstraints.gridx++;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets (0, 0, 0, 15);
        String registrationString = "Registered to " + ttFrame.registeredTo;
        // An unregistered copy shows this marker instead of the stored name, even when a name was
        // read from settings.
        if (!ttFrame.registered) registrationString = "(Unregistered)";
        ttFrame.registrationLabel = new JLabel (registrationString);
        ttFrame.registrationLabel.setHorizontalAlignment (JLabel.RIGHT);
        ttFrame.registrationLabel.setFont (new Font ("Dialog", Font.ITALIC, 12));
        mainPanel.add (ttFrame.registrationLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy++;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        // Built after loading, so it starts from the teams and flags chosen by the branches above.
        // With a null layout its children are placed by absolute position.
        ttFrame.teamPanel = new BracketPanel (ttFrame, ttFrame.teams, ttFrame.teamFlags);
        ttFrame.teamPanel.setLayout (null);
        ttFrame.teamPanel.setBackground (Color.WHITE);
        mainPanel.add (ttFrame.teamPanel, gridBagConstraints);

    	JPanel buttonPanel = new JPanel ();
    	buttonPanel.setBackground (Color.WHITE);
    	ttFrame.add (buttonPanel, BorderLayout.SOUTH);
    	JButton button;
    	
    	button = new JButton ("Save");
    	buttonPanel.add (button);
    	button.addActionListener (new SaveButtonListener (ttFrame));
    	ttFrame.addWindowListener (new TrackerWindowCloseListener (ttFrame));
    	ttFrame.setFocusTraversalPolicy (new BracketFocusTraversalPolicy (ttFrame));
    	if (topicURL != null) ttFrame.setIconImage (Toolkit.getDefaultToolkit().getImage (topicURL));
    	// pack sizes the frame to its contents before it is shown; the location set from the
    	// settings file is kept.
    	ttFrame.pack ();
        ttFrame.setVisible (true);
        // The window's own close action is turned off, which leaves closing to the listener added
        // above.
        ttFrame.setDefaultCloseOperation (JFrame.DO_NOTHING_ON_CLOSE);
    }

    /**
     * Reads a V1.0 or V1.1 tourney file and returns true only after the whole file has parsed. The
     * lines come in this order: version, column key, team count and then one name per line, flag
     * count and then 1 or 0 per line, and participant count and then, for each participant, a
     * pipe-delimited record followed by either null or one pick index per team. Results go into
     * locals and reach the fields only at the end.
     */
    private boolean loadFile (String filename) {
        boolean success = false;
        // A list is made only when there is none yet; a failed load keeps the current participants
        // along with teams, flags and settings.
        if (participants == null) participants = new DefaultListModel<Player>();
        String line;
        BufferedReader in = null;
        try {
        	in = new BufferedReader(new FileReader(new File(filename)));
        	// Read save version
            String version = in.readLine ();
        	// The range check uses string order, so V1.0 and V1.1 pass while V2.0 or an empty
        	// first line fails and returns false. An empty file gives null, whose
        	// NullPointerException is caught below.
        	if (version.compareTo ("V1.0") >= 0 && version.compareTo ("V1.1") <= 0) {
            	// V1.0/V1.1
        		ColumnOptions settings = parseColumnOptions(version, in.readLine ());
	            // Read number of entries
	            line = in.readLine ();
	            int teamCount = new Integer(line).intValue();
	            Entrant [] localTeams = new Entrant [teamCount];
	            for (int i = 0; i < teamCount; i++) {
	                line = in.readLine ();
	                // Entries loaded here are numbered from 0, while those made by newTourney
	                // start at 1.
	                localTeams[i] = new Entrant (line, i);
	            }
	
	            // Read number of flags
	            line = in.readLine ();
	            int flagCount = new Integer(line).intValue();
	            boolean [] flags = new boolean [flagCount];
	            for (int i = 0; i < flagCount; i++) {
	                line = in.readLine ();
	                // Any text other than 1, including 0, reads as an unset flag.
	                flags[i] = line.equals("1");
	            }
	            
	            // Read number of participants
	            line = in.readLine ();
	            int participantCount = new Integer(line).intValue();
	            DefaultListModel<Player> localParticipants = new DefaultListModel<Player>();
	            // An unregistered copy reads at most five participants. A file with 8 keeps the
	            // first 5, and the lines after them are never read.
	            if (!registered & participantCount > 5) participantCount = 5;
                for (int i = 0; i < participantCount; i++) {
                	// The current list size (0 for the first participant, 1 for the next) is
                	// passed as the registration time that V1.0 records lack.
                	Player p = parseParticipant(version, settings, in.readLine (), 
                			localParticipants.getSize());
                	line = in.readLine ();
                	// The line after a record is either null, meaning no picks, or the first of
                	// teamCount pick indexes. Each pick array has exactly one slot per team.
                	if (!line.equals("null")) {
                		int [] pickOrder = new int [teamCount];
                		pickOrder[0] = new Integer (line).intValue();
		                for (int j = 1; j < teamCount; j++) {
		                    line = in.readLine ();
		                    pickOrder[j] = new Integer (line).intValue();
		                }
		                p.setPickOrder(pickOrder);
                	}
                	localParticipants.addElement(p);
                }
	            // The fields change only here, after every line has parsed, so a malformed file
	            // leaves the open tourney intact.
	            lastPath = filename;
	            this.settings = settings;
	            teams = localTeams;
	            teamFlags = flags;
	            participants = localParticipants;
	            success = true;
        	}
           	in.close ();
        } catch (Exception e) {
        	e.printStackTrace();
        	try {
        		// in is still null when the file could not be opened, so this close throws and
        		// lands in the inner catch.
        		in.close ();
        	} catch (Exception e2) {
        		e.printStackTrace();
        	}
        }
        return success;
    }
    
    /**
     * Splits the column key line into 23 fields, plus a sort column for V1.1 and later, in the
     * order save writes them. Each field must end in a pipe: indexOf returns -1 when one is
     * missing, and substring then throws. Only the exact text true sets a flag, so True or 1 reads
     * as false. Older files get Name as the sort column.
     */
    public static ColumnOptions parseColumnOptions (String version, String key) {
    	// Read column count
        int index0 = key.indexOf ("|");
    	// For a key starting 4|120|Seed|, the column count is 4, the width is 120 and the first
    	// extra label is Seed.
    	int col = new Integer (key.substring(0, index0)).intValue ();
    	
    	// Read column width
    	key = key.substring(index0 + 1);
        index0 = key.indexOf ("|");
    	int columnWidth = new Integer (key.substring(0, index0)).intValue ();
    	
    	// Read extra label 1
    	key = key.substring (index0 + 1);
    	index0 = key.indexOf ("|");
    	String extra1Label = key.substring(0, index0);

    	// Read extra label 2
    	key = key.substring (index0 + 1);
    	index0 = key.indexOf ("|");
    	String extra2Label = key.substring(0, index0);

    	// Read extra label 3
    	key = key.substring (index0 + 1);
    	index0 = key.indexOf ("|");
    	String extra3Label = key.substring(0, index0);

        // Read first name shown
    	key = key.substring (index0 + 1);
    	index0 = key.indexOf ("|");
    	// The nine flags from here through extra 3 shown say which participant fields each record
    	// stores; parseParticipant and save both follow them.
    	boolean firstNameShown = true;
    	if (!key.substring(0, index0).equals ("true")) {
    		firstNameShown = false;
    	}
    	
        // Read last name shown
    	key = key.substring (index0 + 1);
    	index0 = key.indexOf ("|");
    	boolean lastNameShown = true;
    	if (!key.substring(0, index0).equals ("true")) {
    		lastNameShown = false;
    	}

	    // Read address shown
	    key = key.substring (index0 + 1);
	    index0 = key.indexOf ("|");
	    boolean addressShown = true;
	    if (!key.substring (0, index0).equals ("true")) {
	    	addressShown = false;
	    }  
	    
	    // Read city shown
	    key = key.substring (index0 + 1);
	    index0 = key.indexOf ("|");
	    boolean cityShown = true;
	    if (!key.substring(0, index0).equals("true")) {
	    	cityShown = false;
	    }
	    
	    // Read phone shown
	    key = key.substring(index0 + 1);
	    index0 = key.indexOf("|");
	    boolean phoneShown = true;
	    if (!key.substring(0, index0).equals ("true")) {
	    	phoneShown = false;
	    }
	    
	    // Read email shown
	    key = key.substring(index0 + 1);
	    index0 = key.indexOf("|");
	    boolean emailShown = true;
	    if (!key.substring(0, index0).equals("true")) {
	    	emailShown = false;
	    }
	    
	    // Read extra 1 shown
	    key = key.substring(index0 + 1);
	    index0 = key.indexOf("|");
	    boolean extra1Shown = true;
	    if (!key.substring(0, index0).equals ("true")) {
	    	extra1Shown = false;
	    }
	    
	    // Read extra 2 shown
	    key = key.substring(index0 + 1);
	    index0 = key.indexOf("|");
	    boolean extra2Shown = true;
	    if (!key.substring(0, index0).equals("true")) {
	    	extra2Shown = false;
	    }
	    
	    // Read extra 3 shown
	    key = key.substring(index0 + 1);
	    index0 = key.indexOf ("|");
	    boolean extra3Shown = true;
	    if (!key.substring(0, index0).equals ("true")) {
	    	extra3Shown = false;
	    }
	    
	    // Read show first name cell
	    key = key.substring(index0 + 1);
	    index0 = key.indexOf("|");
	    // The six cell and column flags that follow are passed into ColumnOptions and play no part
	    // in the record layout below.
	    boolean showFirstNameCell = true;
	    if (!key.substring(0, index0).equals ("true")) {
	    	showFirstNameCell = false;
	    }
	    
	    // Read show last name cell
	    key = key.substring(index0 + 1);
	    index0 = key.indexOf("|");
	    boolean showLastNameCell = true;
	    if (!key.substring(0, index0).equals("true")) {
	    	showLastNameCell = false;
	    }

	   // Read show address column
    	key = key.substring(index0 + 1);
    	index0 = key.indexOf("|");
    	boolean showAddressColumn = true;
    	if (!key.substring(0, index0).equals("true")) {
    		showAddressColumn = false;
    	}

	   // Read show city (column)
    	key = key.substring(index0 + 1);
    	index0 = key.indexOf("|");
    	boolean showCityColumn = true;
    	if (!key.substring(0, index0).equals ("true")) {
    		showCityColumn = false;
    	}
    	
	   // Read show phone (column)
    	key = key.substring(index0 + 1);
    	index0 = key.indexOf("|");
    	boolean showPhoneColumn = true;
    	if (!key.substring(0, index0).equals("true")) {
    		showPhoneColumn = false;
    	}

	   // Read show email (column)
    	key = key.substring(index0 + 1);
    	index0 = key.indexOf("|");
    	boolean showEmailColumn = true;
    	if (!key.substring(0, index0).equals("true")) {
    		showEmailColumn = false;
    	}
    	
	   // Read extra 1 enabled
    	key = key.substring(index0 + 1);
    	index0 = key.indexOf("|");
    	boolean extra1Enabled = true;
    	if (!key.substring(0, index0).equals ("true")) {
    		extra1Enabled = false;
    	}

	   // Read extra 2 enabled
    	key = key.substring(index0 + 1);
    	index0 = key.indexOf("|");
    	boolean extra2Enabled = true;
    	if (!key.substring(0, index0).equals("true")) {
    		extra2Enabled = false;
    	}

	   // Read extra 3 enabled
    	key = key.substring(index0 + 1); 
    	index0 = key.indexOf("|");
    	boolean extra3Enabled = true;
    	if (!key.substring(0, index0).equals ("true")) {
    		extra3Enabled = false;
    	}
    	
    	// Look ahead for sort column
    	// Did not exist before 1.1
    	key = key.substring(index0 + 1);
    	index0 = key.indexOf("|");
    	String sortBy = "Name";
    	// The sort field is read only for V1.1 or later; for V1.0 the key ends after extra 3
    	// enabled.
    	if (version.compareTo ("V1.1") >= 0) {
	    	index0 = key.indexOf("|");
	    	sortBy = key.substring(0, index0);
	    	key = key.substring(index0 + 1);
    	}    	    	


	    ColumnOptions settings = new ColumnOptions(
	    		col, columnWidth, extra1Label, extra2Label, extra3Label, firstNameShown,
	    		lastNameShown, addressShown, cityShown, phoneShown, emailShown,
	    		extra1Shown, extra2Shown, extra3Shown, showFirstNameCell, showLastNameCell, 
    			showAddressColumn, showCityColumn, showPhoneColumn, showEmailColumn,
    			extra1Enabled, extra2Enabled, extra3Enabled, sortBy);
	    return settings;
    }
    
    
    /**
     * Rebuilds one participant from a record line in a fixed order: name, street, city, phone,
     * e-mail, three custom fields and then, for V1.1, the registration time. A field appears only
     * when the settings collect that category. The order and the conditions must match the writer
     * in save, or values shift into the wrong fields.
     */
    public static Player parseParticipant (String version, ColumnOptions settings, String p,
    		long defaultDate) {
    	String firstName = "";
    	String lastName = "";
    	String street = "";
    	String cityStateZip = "";
    	String phone = "";
    	String email = "";
		String customField1 = "";
		String customField2 = "";
		String customField3 = "";
		long registeredAt = defaultDate;
    	int index;
    	
    	// Deconstruct player data
    	if (settings.isLastNameShown () && settings.isFirstNameShown ()) {
    		index = p.indexOf("|");
    		String name = p.substring(0, index);
    		int commaIndex = name.lastIndexOf (",");
    		firstName = name.substring(commaIndex + 1);
    		lastName = name.substring(0, commaIndex);
    		p = p.substring(index + 1);
    		
    	} else if (settings.isLastNameShown ()) {
    		index = p.indexOf("|");
    		lastName = p.substring (0, index);
    		p = p.substring (index + 1);
    		
    	} else if (settings.isFirstNameShown ()) {
    		index = p.indexOf ("|");
    		firstName = p.substring (0, index);
    		p = p.substring (index + 1);
    		
    	}
    	if (settings.isAddressShown ()) {
    		index = p.indexOf ("|");
    		street = p.substring (0, index);
    		p = p.substring (index + 1);
    	}
    	
    	if (settings.isCityShown()) {
    		index = p.indexOf ("|");
    		cityStateZip = p.substring(0, index);
    		p = p.substring(index + 1);
    	}
    	
    	if (settings.isPhoneShown()) {
    		index = p.indexOf ("|");
    		phone = p.substring(0, index);
    		p = p.substring(index + 1);
    	}
    	
    	if (settings.isEmailShown()) {
    		index = p.indexOf ("|");
    		// When no pipe follows, the e-mail value runs to the end of the line.
    		if (index == -1) index = p.length ();
    		email = p.substring(0, index);
    		p = p.substring(index + 1);
    	}
    	
    	if (settings.isExtra1Shown()) {
    		index = p.indexOf ("|");
    		customField1 = p.substring(0, index);
    		p = p.substring(index + 1);
    	}
    	
    	if (settings.isExtra2Shown()) {
    		index = p.indexOf ("|");
    		customField2 = p.substring(0, index);
    		p = p.substring(index + 1);
    	}
    	
    	if (settings.isExtra3Shown()) {
    		index = p.indexOf ("|");
    		customField3 = p.substring(0, index);
    		p = p.substring(index + 1);
    	}
		
	    // In V1.1 records the registration time is the last field; V1.0 records keep defaultDate.
	    if (version.compareTo ("V1.1") >= 0) {
	    	// Read the date the participant was added
	    	index = p.indexOf("|");
	    	String registeredAtString = p.substring (0, index);
	    	registeredAt = new Long (registeredAtString).longValue();
	    	p = p.substring(index + 1);
	    }
    	
        return new Player (firstName, lastName, street, cityStateZip, phone, email, customField1,
        		customField2, customField3, registeredAt);
    }

	/**
	 * Replaces the list and writes it at once, which goes through Save As when the tourney is
	 * untitled. saved becomes true only on a successful write.
	 */
	public final void setParticipants (DefaultListModel<Player> newParticipants) {
		this.participants = newParticipants;
		save ();
	}
	
    /**
     * Offers to save unsaved work with Yes or No and no cancel, then resets to sixteen default
     * teams, cleared flags and no participants. The column settings stay as they are.
     */
    final void newTourney () {
    	if (!saved) {
        	int x = JOptionPane.showConfirmDialog (this, "Save Changes?",
        			"Save",
        			JOptionPane.YES_NO_OPTION,
        			JOptionPane.INFORMATION_MESSAGE);
        	if (x == JOptionPane.YES_OPTION) {
        		save ();
        	}
    	}
		filePath = "";
		setTitle ("Click It Tourney Tracker - (Untitled}");
		teams = new Entrant [defaultTeamNames.length];
		for (int i = 0; i < defaultTeamNames.length; i++) {
			teams[i] = new Entrant (defaultTeamNames[i], i + 1);
		}
		int count = teams.length;
		// The flags cover every round of a knockout bracket: for 16 teams, 16 + 8 + 4 + 2 + 1 = 31
		// slots.
		int divisor = teams.length / 2;
		while (divisor > 0) {
			count += divisor;
			divisor /= 2;
		}
		teamFlags = new boolean[count];
		for (int i = 0; i < teamFlags.length; i++) {
			teamFlags[i] = false;
		}
		// teamPanel is still null while main starts up, so only later calls push the new state
		// into the panel.
		if (teamPanel != null) {
			teamPanel.loadState (teams, teamFlags);
		}
		participants = new DefaultListModel<Player>();
		saved = true;
    }

    /**
     * Returns true when nothing was saved because the user cancelled or the write failed.
     */
    final boolean saveAs () {
    	boolean cancel = false;
		// The chooser opens at the last loaded or saved path, and only the filter added here is
		// offered.
		JFileChooser chooser = new JFileChooser (new File (lastPath));
		chooser.addChoosableFileFilter (new TtrFileFilter ());
		chooser.setAcceptAllFileFilterUsed (false);
		// The last path is preselected only for a tourney that already has a path.
		if (filePath.length() > 0 && lastPath.length() > 0) chooser.setSelectedFile (new File(lastPath));
		int returnVal = chooser.showSaveDialog (this);
		// After a cancel the selected file may be null. Each check below tests returnVal first, so
		// a null file is never dereferenced.
		File file = chooser.getSelectedFile ();
		// The extension is added when missing, so "cup" is saved as "cup.ttr" and checked as such.
		if (returnVal == JFileChooser.APPROVE_OPTION && !file.getPath ().endsWith (".ttr")) file = new File (file.getPath () + ".ttr");
		
		if (returnVal == JFileChooser.APPROVE_OPTION && file.exists()) {
			int x = JOptionPane.showConfirmDialog(this, 
					"File " + file + " already exists.  Overwrite it?", 
					"Overwrite",
	        		JOptionPane.YES_NO_CANCEL_OPTION,
	        		JOptionPane.INFORMATION_MESSAGE);
			if (x == JOptionPane.NO_OPTION) {
				// Let the user pick another file; that call does the saving
				return saveAs ();
			} else if (x != JOptionPane.YES_OPTION) {
				// Cancel or closing the prompt writes nothing
				cancel = true;
			}
		}
		
		// On approval the chosen path becomes both filePath and lastPath before writing, and the
		// result is whatever save reports.
		if (!cancel && returnVal == JFileChooser.APPROVE_OPTION) {
			filePath = file.getPath();
			if (filePath.length() > 0) {
				int index = filePath.lastIndexOf (File.separator);
				String filename = filePath.substring (index + 1);
				setTitle ("Click It Tourney Tracker - " + filename);
				lastPath = filePath;
				cancel = save ();
			}
		} else {
			cancel = true;
		}
		return cancel;
    }
    
    /**
     * Writes the tourney when a path is known, otherwise asks for one. Returns true when the Save As
     * dialog was cancelled or the write failed; a write error is shown and saved keeps its old value.
     */
    final boolean save () {
    	boolean cancel = false;
    	if (filePath.length() == 0) { 
    		cancel = saveAs ();
    	} else {
    		try (BufferedWriter out = new BufferedWriter(new FileWriter(new File(filePath)))) {
    	    	// Save version
	            out.write ("V1.1");
	            out.newLine ();
	            
	            // Save key
	            out.write (settings.getColumnCount() + "|" +
	            		settings.getColumnWidth() + "|" +
	            		settings.getExtra1Label() + "|" +
	            		settings.getExtra2Label() + "|" +
	            		settings.getExtra3Label() + "|" +
	            		settings.isFirstNameShown() + "|" +
	            		settings.isLastNameShown() + "|" +
	            		settings.isAddressShown() + "|" +
	            		settings.isCityShown() + "|" +
	            		settings.isPhoneShown() + "|" +
	            		settings.isEmailShown() + "|" +
	            		settings.isExtra1Shown() + "|" +
	            		settings.isExtra2Shown() + "|" +
	            		settings.isExtra3Shown() + "|" +
	            		settings.showFirstNameCell + "|" +
	            		settings.showLastNameCell + "|" +
	            		settings.showAddressColumn + "|" +
	            		settings.showCityColumn + "|" +
	            		settings.showPhoneColumn + "|" +
	            		settings.showEmailColumn + "|" +
	            		settings.isExtra1Enabled() + "|" +
	            		settings.isExtra2Enabled() + "|" +
	            		settings.isExtra3Enabled() + "|" +
	            		settings.getSortBy() + "|");
	            out.newLine ();
	            
	            // Save teams
	            teams = teamPanel.getEntries ();
	            int teamCount = teams.length;
	            out.write ("" + teamCount);
	            out.newLine ();
	            Entrant entry;
	            for (int i = 0; i < teamCount; i++) {
	                entry = teams[i];
	                out.write (entry.name);
	                out.newLine ();
	            }
	
	            // Save flags
	            teamFlags = teamPanel.getFlags ();
	            int flagCount = teamFlags.length;
	            out.write ("" + flagCount);
	            out.newLine ();
	            for (int i = 0; i < flagCount; i++) {
	                if (teamFlags[i]) {
	                    out.write ("1");
	                } else {
	                    out.write ("0");
	                }
	                out.newLine ();
	            }
	            
	            // Save participants
	            int participantCount = participants.size();
	            out.write ("" + participantCount);
	            out.newLine ();
	            for (int i = 0; i < participantCount; i++) {
	                Player participant = participants.elementAt(i);
	        		String p = "";
	        		// Fields are written under the same conditions and in the same order in which
	        		// parseParticipant reads them. With both names collected, the name is written
	        		// as last name, comma, space, first name.
	        		if (settings.isFirstNameShown() && settings.isLastNameShown()) {
	        			p += participant.getLastName() + ", " + 
	        				participant.getFirstName() + "|";
	        			
	        		} else if (settings.isLastNameShown()) {
	        			p += participant.getLastName() + "|";
	        			
	        		} else if (settings.isFirstNameShown()) {
	        			p += participant.getFirstName() + "|";
	        		}
	        		if (settings.isAddressShown()) {
	        			p += participant.getStreet() + "|";
	        		}
	        		if (settings.isCityShown()) {
	        			p += participant.getCityStateZip() + "|";
	        		}
	        		if (settings.isPhoneShown()) {
	        			p += participant.getPhone() + "|";
	        		}
	        		if (settings.isEmailShown()) {
	        			p += participant.getEmail() + "|";
	        		}
	        		if (settings.isExtra1Shown ()) {
	        			p += participant.getCustomField1() + "|";
	        		}
	        		if (settings.isExtra2Shown ()) {
	        			p += participant.getCustomField2() + "|";
	        		}
	        		if (settings.isExtra3Shown ()) {
	        			p += participant.getCustomField3() + "|";
	        		}
	        		// The registration time is always written, which matches the V1.1 header
	        		// above.
	        		if ("1.1".compareTo("1.1") >= 0) {
	        			p += participant.getRegisteredAt() + "|";
	        		}
	    			out.write (p);
	                out.newLine ();
	                int [] pickOrder = participant.getPickOrder ();
	                if (pickOrder == null) {
	            		out.write ("null");
	                	out.newLine ();
	                } else {
		                for (int j = 0; j < pickOrder.length; j++) {
		            		out.write (pickOrder[j] + "");
		                	out.newLine ();
		                }
	                }
	            }
	            out.close ();
	            saved = true;
	            
    		} catch (Exception e) {
    			e.printStackTrace();
    			JOptionPane.showMessageDialog (this, "Could not write to file " + filePath + ".",
    					"File Write Error", JOptionPane.ERROR_MESSAGE);
    			cancel = true;
    		}
    	}
    	return cancel;
    }

	public final void setSaved (boolean saved) {
		this.saved = saved;
	}

	/**
	 * Rewrites the seven-line settings file. The registration lines are first read back from the
	 * current file so they are kept; if the file is missing, the values held in the fields are
	 * written instead.
	 */
	final void saveSettings () {
        BufferedReader in = null;
        try {
            // Read current data from file
            in = new BufferedReader (new FileReader (new File(settingsPath)));

            registeredTo = in.readLine ();
            registrationCode = in.readLine ();
            in.close ();
        } catch (FileNotFoundException fnfe) {
        	//If the settings file does not exist, keep the current values
        } catch (java.lang.Exception e) {
            try {
            	JOptionPane.showMessageDialog (null, "Could not read from file " + settingsPath + ".",
            			"File Read Error", 
            			JOptionPane.ERROR_MESSAGE);
                in.close ();
            } catch (IOException exc) {
            }
        }

        // Current values
        Point location = getLocationOnScreen ();
        
        // Write data to file
        try (BufferedWriter out = new BufferedWriter (new FileWriter (new File(settingsPath)))) {

            out.write (registeredTo);
            out.newLine ();
            out.write (registrationCode);
            out.newLine ();
            // lastPath is stored rather than filePath, so the next start reopens the last file
            // loaded or saved.
            out.write (lastPath);
            out.newLine ();
            // The position comes from getLocationOnScreen, which needs the frame on screen. x and
            // y are written as doubles such as 120.0, which main reads back through Float.
            out.write (location.getX() + "");
            out.newLine ();
            out.write (location.getY() + "");
            out.newLine();
            out.write(enforcePhoneFormat + "");
            out.newLine ();
            out.write(enforceEmailFormat + "");
            out.newLine ();
            out.close ();
        } catch (java.lang.Exception e) {
        	e.printStackTrace();
        	JOptionPane.showMessageDialog (null, "Could not write to file " + settingsPath + ".",
        			"File Read Error", 
        			JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Compares every pair once and stops at the first exact, case-sensitive match. An empty or
     * one-person list gives false. For Ann, Bo, Ann the match is found at positions 0 and 2.
     */
    public final boolean hasDuplicateFirstNames () {
    	boolean duplicate = false;
    	int participantCount = participants.size();
    	for (int i = 0; !duplicate && i < participantCount; i++) {
    		Player p1 = participants.elementAt(i);
    		for (int j = i + 1; !duplicate && j < participantCount; j++) {
    			Player p2 = participants.elementAt(j);
    			if (p1.getFirstName().equals (p2.getFirstName())) {
    				duplicate = true;
    			}
    		}
    	}
    	return duplicate;
    }
    
    /**
     * Same pairwise check as hasDuplicateFirstNames, applied to last names.
     */
    public final boolean hasDuplicateLastNames () {
    	boolean duplicate = false;
    	int participantCount = participants.size();
    	for (int i = 0; !duplicate && i < participantCount; i++) {
    		Player p1 = participants.elementAt(i);
    		for (int j = i + 1; !duplicate && j < participantCount; j++) {
    			Player p2 = participants.elementAt(j);
    			if (p1.getLastName().equals (p2.getLastName())) {
    				duplicate = true;
    			}
    		}
    	}
    	return duplicate;
    }
    
    /**
     * Stops at the first participant with an empty first name; an empty list gives false.
     */
    public final boolean hasEmptyFirstName () {
    	boolean empty = false;
    	int participantCount = participants.size();
    	for (int i = 0; !empty && i < participantCount; i++) {
    		Player p = participants.elementAt(i);
			if (p.getFirstName().length() == 0) {
				empty = true;
			}
    	}
    	return empty;
    }
    
    /**
     * Stops at the first participant with an empty last name; an empty list gives false.
     */
    public final boolean hasEmptyLastName () {
    	boolean empty = false;
    	int participantCount = participants.size();
    	for (int i = 0; !empty && i < participantCount; i++) {
    		Player p = participants.elementAt(i);
			if (p.getLastName().length() == 0) {
				empty = true;
			}
    	}
    	return empty;
    }
    
    /**
     * The dialog gets the live entries from the panel and the shared participant list. saved can
     * only turn false here, and once false it stays so until the next save.
     */
    public final void editParticipants () {
    	EditParticipantsDialog dialog = new EditParticipantsDialog (this, teamPanel.getEntries(), participants, settings);
        if (!saved || dialog.isChanged ()) saved = false;
    }

	public final String getLastPath() {
		return lastPath;
	}

	@Override
	public final boolean isRegistered () {
        return registered; 
    }
	
	/**
	 * Kept in memory until saveSettings writes it as the sixth settings line.
	 */
	public final void setEnforcePhoneFormat (boolean enforcePhoneFormat) {
		this.enforcePhoneFormat = enforcePhoneFormat;
	}
	
	public final boolean getEnforcePhoneFormat () {
		return enforcePhoneFormat;
	}

	/**
	 * Kept in memory until saveSettings writes it as the seventh settings line.
	 */
	public final void setEnforceEmailFormat (boolean enforceEmailFormat) {
		this.enforceEmailFormat = enforceEmailFormat;
	}
	
	public final boolean getEnforceEmailFormat () {
		return enforceEmailFormat;
	}

	/**
	 * With unsaved work, Yes saves first and stops if that save was cancelled or failed, and
	 * Cancel stops. No, or closing the prompt, goes on to the chooser without saving.
	 */
	static void openTourney (TourneyTracker ttFrame) {
		boolean cancel = false;
		if (!ttFrame.saved) {
			int x = JOptionPane.showConfirmDialog (ttFrame, "Save Changes?",
					"Save",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.INFORMATION_MESSAGE);
			if (x == JOptionPane.YES_OPTION) {
				cancel = ttFrame.save ();
			} else if (x == JOptionPane.CANCEL_OPTION) {
				cancel = true;
			}
		}
		if (!cancel) {
			JFileChooser chooser = new JFileChooser (new File (ttFrame.lastPath));
			chooser.addChoosableFileFilter (new TtrFileFilter ());
			chooser.setAcceptAllFileFilterUsed (false);
			int returnVal = chooser.showOpenDialog (ttFrame);
			File file = chooser.getSelectedFile ();
			// Cancel opens nothing, even when a file is highlighted.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// The path is kept only once the file has loaded, so a failed open saves nowhere new.
				if (ttFrame.loadFile (file.getPath ())) {
					ttFrame.filePath = file.getPath ();
					// The panel and the e-mail item are refreshed from the loaded fields here,
					// because loadFile does not touch them.
					ttFrame.teamPanel.loadState (ttFrame.teams, ttFrame.teamFlags);
					ttFrame.emailMenuItem.setEnabled (ttFrame.settings.isEmailShown ());
					int index = ttFrame.filePath.lastIndexOf (File.separator);
					String filename = ttFrame.filePath.substring (index + 1);
					ttFrame.setTitle ("Click It Tourney Tracker - " + filename);
					ttFrame.saved = true;
					return;
				}
				// A failed load leaves the previous tourney, its path and the saved flag in place.
				JOptionPane.showMessageDialog (ttFrame, file.getPath () + " could not be opened.");
			}
		}
	}

	/**
	 * Exits only after the settings file is written. With unsaved work, No exits without saving,
	 * Yes saves first, and Cancel or closing the prompt returns to the program.
	 */
	static void exitTracker (TourneyTracker ttFrame) {
		if (!ttFrame.saved) {
			int x = JOptionPane.showConfirmDialog (ttFrame, "Save Changes?",
					"Save",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.INFORMATION_MESSAGE);
			if (x != JOptionPane.YES_OPTION) {
				if (x == JOptionPane.NO_OPTION) {
					ttFrame.saveSettings ();
					System.exit (0);
				}
				return;
			}
			// A cancelled Save As or a failed write keeps the program running.
			if (ttFrame.save ()) return;
			ttFrame.saveSettings ();
			System.exit (0);
		} else {
			ttFrame.saveSettings ();
			System.exit (0);
		}
	}

	/**
	 * In the new ColumnOptions, the dialog's collected answers fill the shown flags and its shown
	 * answers fill the cell and column flags, in the constructor order parseColumnOptions also
	 * uses. A cancelled dialog keeps the old settings.
	 */
	static void editSettings (TourneyTracker ttFrame) {
		SettingsDialog dialog = new SettingsDialog (ttFrame, ttFrame.settings, ttFrame.participants);
		if (!dialog.isCancelled ()) {
			ttFrame.settings = new ColumnOptions (dialog.getColumns (), dialog.getColumnWidth (),
					dialog.getCustomField1Name (), dialog.getCustomField2Name (), dialog.getCustomField3Name (),
					dialog.isFirstNameCollected (), dialog.isLastNameCollected (), dialog.isAddressCollected (),
					dialog.isCityStateZipCollected (), dialog.isPhoneCollected (), dialog.isEmailCollected (),
					dialog.isCustomField1Collected (), dialog.isCustomField2Collected (), dialog.isCustomField3Collected (),
					dialog.isFirstNameShown (), dialog.isLastNameShown (), dialog.isAddressShown (),
					dialog.isCityStateZipShown (), dialog.isPhoneShown (), dialog.isEmailShown (),
					dialog.isCustomField1Shown (), dialog.isCustomField2Shown (), dialog.isCustomField3Shown (),
					dialog.getSortBy ());
		}
		// Runs even after a cancel, so the e-mail item matches whichever settings are now current.
		if (ttFrame.settings.isEmailShown ()) {
			ttFrame.emailMenuItem.setEnabled (true);
		} else {
			ttFrame.emailMenuItem.setEnabled (false);
		}
		// Once the settings change, the tourney stays unsaved until the next save. Participant
		// data is cleared only inside this branch; a confirmed field that is still collected keeps
		// its data.
		if (!ttFrame.saved || dialog.isSettingsChanged ()) {
			ttFrame.saved = false;
			// Clear the participant data of the fields the dialog asks to clear and no longer collects
			if (dialog.isFirstNameConfirmed () && !ttFrame.settings.isFirstNameShown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setFirstName ("");
				}
			}
			if (dialog.isLastNameConfirmed () && !ttFrame.settings.isLastNameShown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setLastName ("");
				}
			}
			if (dialog.isAddressConfirmed () && !ttFrame.settings.isAddressShown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setStreet ("");
				}
			}
			if (dialog.isCityStateZipConfirmed () && !ttFrame.settings.isCityShown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setCityStateZip ("");
				}
			}
			if (dialog.isPhoneConfirmed () && !ttFrame.settings.isPhoneShown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setPhone ("");
				}
			}
			if (dialog.isEmailConfirmed () && !ttFrame.settings.isEmailShown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setEmail ("");
				}
			}
			if (dialog.isCustomField1Confirmed () && !ttFrame.settings.isExtra1Shown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setCustomField1 ("");
				}
			}
			if (dialog.isCustomField2Confirmed () && !ttFrame.settings.isExtra2Shown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setCustomField2 ("");
				}
			}
			if (dialog.isCustomField3Confirmed () && !ttFrame.settings.isExtra3Shown ()) {
				for (int i = 0; i < ttFrame.participants.size (); i++) {
					ttFrame.participants.getElementAt (i).setCustomField3 ("");
				}
			}
		}
	}

	static void emailParticipants (TourneyTracker ttFrame) {
		// The dialog gets the shared participant list; nothing here marks the tourney unsaved.
		new EmailParticipantsDialog (ttFrame, ttFrame.participants);
	}

	static void showPicks (TourneyTracker ttFrame) {
		// Teams are refreshed from the panel first, so the dialog sees the current bracket
		// entries.
		ttFrame.teams = ttFrame.teamPanel.getEntries ();
		ViewPicksDialog dialog = new ViewPicksDialog (ttFrame, ttFrame.settings, ttFrame.participants, ttFrame.teams);
		// As in editParticipants, saved only turns false here and stays so until the next save.
		if (!ttFrame.saved || dialog.isChanged ()) {
			ttFrame.saved = false;
		}
	}

	static void showStandings (TourneyTracker ttFrame) {
		// Refreshes teams from the panel and passes the panel itself to the standings dialog.
		ttFrame.teams = ttFrame.teamPanel.getEntries ();
		new StandingsDialog (ttFrame, ttFrame.teams, ttFrame.participants, ttFrame.teamPanel);
	}

	static void showAbout (TourneyTracker ttFrame) {
		// The About text repeats the five-participant limit that loadFile enforces for
		// unregistered copies.
		new AboutDialog (ttFrame, ttFrame.registeredTo,
				"With this unregistered copy, you will only be able to have 5 participants in the tournament.  " +
				"If you register this copy, you will be allowed an unlimited number of participants.");
	}

	static void register (TourneyTracker ttFrame) {
		// The label changes only when the dialog reports success, and the name comes from the
		// inherited registration state.
		if (ttFrame.showRegistrationDialog (true)) {
			ttFrame.registrationLabel.setText ("Registered to " + ttFrame.getRegistrationName ());
		}
	}
}
