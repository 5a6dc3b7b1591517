/*
 * Lays out a sixteen-team, four-round knockout bracket at fixed pixel positions and saves or
 * restores its state. The constructor builds sixteen team rows and fifteen match rows, links each
 * row to the next-round row it feeds and to its opponent, then applies the stored check flags.
 * getFlags and loadState share one flag layout: indices 0 to 15 are the team rows, and 16 to 29
 * are match rows 0 to 13. The final's row has no flag. paint draws the connecting lines to match
 * those positions, and any change is passed on to the tracker as unsaved.
 */
package com.jalvorix.tourneytracker;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 *	A panel which houses team and match slots, and draws the lines
 *	of a bracket. BracketPanel notifies the tracker of changes.
 */
public final class BracketPanel extends JPanel
{
	private TourneyTracker tracker=null;
	
	private Entrant[] entries=null;
	
	private boolean[] flags=null;
	
	private TeamNameRow[] slots=null;
	
	private CheckableRowPanel[] matchSlots=null;
	
	public BracketPanel(TourneyTracker tracker, Entrant[] entries, boolean[] flags)
	{
		this.tracker=tracker;
		this.entries=entries;
		this.flags=flags;
		
		buildLayout();
	}
	
	private void buildLayout()
	{
		setLayout(null);
		
		/*
		 * Create 16 TeamNameRows,
		 * 15 CheckableRowPanels,
		 * and link them up.
		 */
		
		slots=new TeamNameRow[16];
		// Match rows 0-7 are round two, 8-11 round three, 12-13 round four and 14 the final, each
		// indexed so that row i feeds a row at index i/2 plus the next round's start.
		matchSlots=new CheckableRowPanel[15];
		
		// The final is built first, because every earlier row needs the row it feeds to exist
		// already.
		matchSlots[14]=new CheckableRowPanel(this,"",false,null);
		matchSlots[14].setBounds(690,210,160,25);
		matchSlots[14].repaint();
		this.add(matchSlots[14]);
		
		matchSlots[13]=new CheckableRowPanel(this,"",true,matchSlots[14]);
		matchSlots[13].setBounds(520,322,160,25);
		matchSlots[13].repaint();
		this.add(matchSlots[13]);
		
		matchSlots[12]=new CheckableRowPanel(this,"",true,matchSlots[14]);
		matchSlots[12].setBounds(520,98,160,25);
		matchSlots[12].repaint();
		this.add(matchSlots[12]);
		
		matchSlots[12].setOpponentRow(matchSlots[13]);
		matchSlots[13].setOpponentRow(matchSlots[12]);
		
		for(int i=0;i<4;i++)
		{
			// Indices 0 and 1 feed row 12, and 2 and 3 feed row 13. Each row is set 112 pixels
			// below the last, starting at y 42.
			matchSlots[i+8]=new CheckableRowPanel(this,"",true,matchSlots[(i/2)+12]);
			matchSlots[i+8].setBounds(350,i*112+28+14,160,25);
			matchSlots[i+8].repaint();
			this.add(matchSlots[i+8]);
		}
		
		for(int i=0;i<4;i+=2)
			matchSlots[i+8].setOpponentRow(matchSlots[i+9]);
		
		for(int i=1;i<4;i+=2)
			matchSlots[i+8].setOpponentRow(matchSlots[i+7]);
		
		for(int i=0;i<8;i++)
		{
			// Row i sits at y 56i+14, halfway between the team rows 2i and 2i+1; row 1 sits at 70,
			// between 56 and 84.
			matchSlots[i]=new CheckableRowPanel(this,"",true,matchSlots[(i/2)+8]);
			matchSlots[i].setBounds(180,i*56+14,160,25);
			matchSlots[i].repaint();
			this.add(matchSlots[i]);
		}
		
		for(int i=0;i<8;i+=2)
			matchSlots[i].setOpponentRow(matchSlots[i+1]);
		
		for(int i=1;i<8;i+=2)
			matchSlots[i].setOpponentRow(matchSlots[i-1]);
		
		for(int i=0;i<16;i++)
		{
			Entrant entry=entries[i];
			
			// Team slot i feeds match row i/2, so slots 4 and 5 both feed match row 2.
			slots[i]=new TeamNameRow(this,entry.name,matchSlots[i/2]);
			slots[i].setBounds(10,i*28,160,25);
			slots[i].repaint();
			this.add(slots[i]);
		}
		
		// Rows are paired even with odd, so slot 4's opponent is 5 and 5's is 4.
		for(int i=0;i<16;i+=2)
			slots[i].setOpponentRow(slots[i+1]);
		
		for(int i=1;i<16;i+=2)
			slots[i].setOpponentRow(slots[i-1]);
		
		for(int i=0;i<slots.length;i++)
			if(flags[i])
				slots[i].checkUpstream();
		
		// Only the first fourteen match rows are restored, matching flag indices 16 to 29.
		for(int i=0;i<(matchSlots.length-1);i++)
			if(flags[i+16])
				matchSlots[i].checkUpstream();
	}
	
	/**
	 *	Notification of a change of some kind; marks the tracker as unsaved.
	 */
	public final void markUnsaved(boolean kill)
	{
		tracker.setSaved(false);
	}
	
	/* methods overridden from the JPanel class */
	
	public final void paint(Graphics g)
	{
		super.paint(g);
		
		/*
		 * Draw the lines of the bracket at various points for
		 * the various round stages.
		 */
		
		for(int i=0;i<16;i++)
			g.drawLine(20,23+i*28,175,23+i*28);
		
		// Each pair's vertical joins y 23+28i to 51+28i at x 175, and the outgoing line runs at
		// the midpoint 37+28i; for i=0 that is 23 to 51, then out at 37.
		for(int i=0;i<16;i+=2)
		{
			g.drawLine(175,23+i*28,175,51+i*28);
			g.drawLine(175,37+i*28,345,37+i*28);
		}
		
		for(int i=0;i<16;i+=4)
		{
			g.drawLine(345,37+i*28,345,37+i*28+56);
			g.drawLine(345,65+i*28,515,65+i*28);
		}
		
		for(int i=0;i<16;i+=8)
		{
			g.drawLine(515,65+i*28,515,37+i*28+140);
			g.drawLine(515,121+i*28,685,121+i*28);
		}
		
		// The two semi-final lines at y 121 and 345 meet here, and the winner's line runs out at
		// their midpoint, 233.
		g.drawLine(685,121,685,345);
		g.drawLine(685,233,855,233);
	}
	
	public final Entrant[] getEntries()
	{
		Entrant[] out=new Entrant[slots.length];
		
		for(int i=0, l=out.length;i<l;i++)
		{
			// Names come from the current text of each slot, trimmed, with the slot index as the
			// second argument.
			out[i]=new Entrant(slots[i].getTeamName().trim(),i);
		}
		
		return out;
	}
	
	public final boolean[] getFlags()
	{
		// The array holds 16 plus 14 flags, 30 in all, with the final's row left out.
		boolean[] out=new boolean[slots.length+matchSlots.length-1];
		int divider=slots.length;
		
		for(int i=0;i<divider;i++)
			out[i]=slots[i].isChecked();
		for(int i=0;i<matchSlots.length-1;i++)
			out[i+divider]=matchSlots[i].isChecked();
		
		return out;
	}
	
	public final AbstractPickRow getSlot(int picks)
	{
		if(picks<slots.length)
			return slots[picks];
		// An index of 16 or more maps to a match row, so 20 gives match row 4.
		return matchSlots[picks-slots.length];
	}
	
	public final void loadState(Entrant[] entries, boolean[] flags)
	{
		int max=entries.length;
		
		this.entries=entries;
		this.flags=flags;
		
		for(int i=0;i<max;i++)
		{
			Entrant entry=entries[i];
			
			slots[i].setTeamName(entry.name);
		}
		
		// Unlike buildLayout, a false flag unchecks the row, so state left from an earlier load is
		// cleared.
		for(int i=0;i<max;i++)
		{
			if(flags[i])
				slots[i].checkUpstream();
			else
				slots[i].uncheckUpstream();
		}
		
		// Flags past the entry count map to match rows from index 0; with 16 entries, flag 16 is
		// match row 0.
		for(int i=max;i<flags.length;i++)
			if(flags[i])
				matchSlots[i-max].checkUpstream();
			else
				matchSlots[i-max].uncheckUpstream();
	}
	
	/* methods overridden from Component class */
	
	public final Dimension getPreferredSize()
	{
		// The height allows 16 rows of 28 pixels, 448 in all.
		return new Dimension(870,28*(matchSlots.length+1));
	}
	
	public final Dimension getMinimumSize()
	{
		return this.getPreferredSize();
	}
	
	/*
	 * Accessor methods.
	 */
	public final TeamNameRow[] getSlots()
	{
		// The panel's own array is returned, so callers see later changes to it.
		return slots;
	}
	
	public final TeamNameRow getFirstSlot()
	{
		return slots[0];
	}
	
	public final TeamNameRow getLastSlot()
	{
		return slots[slots.length-1];
	}
}
