/*
 * A named choice that remembers its array position, ordered alphabetically by name through
 * Comparable.
 */
package com.jalvorix.tourneytracker;

public final class Entrant implements Comparable
{
    int index = -1;
    String name = "";
    int count = 0;

    public Entrant(String name, int index)
    {
        this.name = name; this.index = index;
    }

    public final int compareByName(Entrant other)
    {
	// String.compareTo is case-sensitive, so uppercase letters sort before lowercase.
	return this.name.compareTo(other.name);
    }

    @Override
    public final String toString()
    {
        return name;
    }

    @Override
    public final int compareTo(Object other)
    {
        return this.compareByName((Entrant)other);
    }
}
