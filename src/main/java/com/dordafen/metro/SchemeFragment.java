package com.dordafen.metro;

/**
 * The first page; TabBarFragment tells it when its tab is entered, never when it is left.
 */
public class SchemeFragment extends TabFragment
{
}
