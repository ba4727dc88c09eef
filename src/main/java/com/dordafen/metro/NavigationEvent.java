/*
 * An immutable message holding just a name; each subscriber decides what a name means.
 */
package com.dordafen.metro;

/**
 * Posted on EventBus to move between the tabs ("showScheme", "showMap", "showInfo") or when the
 * map page is entered ("location").
 */
public class NavigationEvent
{
	public final String name;

	public NavigationEvent(String name)
	{
		this.name = name;
	}
}
