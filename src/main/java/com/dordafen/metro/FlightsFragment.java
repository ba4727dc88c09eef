/*
 * An empty TabFragment; all behaviour is the inherited inFront flag.
 */
package com.dordafen.metro;

public class FlightsFragment extends TabFragment
{
}
