/*
 * Empty TabFragment subclass, so all its behaviour is inherited from TabFragment.
 */
package com.dordafen.metro;

public class NotificationsFragment extends TabFragment
{
}
