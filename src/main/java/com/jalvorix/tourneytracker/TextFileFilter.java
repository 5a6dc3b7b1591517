/*
 * File chooser filter that lists directories, so the user can browse into them, and files whose
 * names end in ".txt".
 */
package com.jalvorix.tourneytracker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class TextFileFilter extends FileFilter
{
    public TextFileFilter()
    {
    }

    @Override
    public final boolean accept(File file)
    {
        String filename = file.getName();
        // The suffix test is case-sensitive, so a name ending in ".TXT" is not listed.
        if (filename.endsWith(".txt") ||
            file.isDirectory())
        {
            return true;
        }
        return false;
    }

    @Override
    public final String getDescription()
    {
        return "*.txt";
    }
}
